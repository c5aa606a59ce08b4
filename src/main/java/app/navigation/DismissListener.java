/*
 * Runs its Runnable on each click; showAddCardDialog wraps dismissCallback in it for the add-card
 * dialog's third button.
 */
package app.navigation;

import android.view.View;

final class DismissListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            callback.run();
        }

        DismissListener(Runnable callback) {
            this.callback = callback;
        }

        private final Runnable callback;
    }
