/*
 * Stateless click handler for the pre-order confirmation dialog's cancel button; it only logs an
 * analytics event.
 */
package app.checkout.order.presenter;

import android.view.View;

import app.checkout.support.AnalyticsManager;

public final class CancelClickListener implements View.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(View p0) {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Confirm_Order_D_Canceled");
    }

}
