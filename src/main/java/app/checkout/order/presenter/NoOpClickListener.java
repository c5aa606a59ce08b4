/*
 * Stateless click listener that ignores every click, for dialog buttons needing no action.
 */
package app.checkout.order.presenter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View p0) {
        // NO-OP
    }
}
