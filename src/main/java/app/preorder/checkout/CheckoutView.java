/*
 * Lists the callbacks the pre-order checkout presenter calls to show the basket emptying, a placed
 * order, an offline table-order id or an error.
 */
package app.preorder.checkout;

import app.ui.base.MvpView;

/**
 * The pre-order basket checkout as its PreOrderPresenter drives it.
 */
public interface CheckoutView extends MvpView {

    /** The basket has become empty. */
    void hideEmpty();

    /** The order was placed. */
    void showOrderConfirmed(String orderId);

    /** Offline: shows the table order's id instead of an error. */
    void showTableOrderId(String tableOrderId);

    void showError(String message);
}
