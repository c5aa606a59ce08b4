/*
 * Runs its Runnable on each click; showAddCardDialog wraps skipCallback in it for the add-card
 * dialog's second button.
 */
package app.navigation;

import android.view.View;

final class SkipListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            callback.run();
        }
        SkipListener(Runnable callback) {
            this.callback = callback;
        }
        private final Runnable callback;
    }
