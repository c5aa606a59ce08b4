/*
 * Extends the shared checkout view with the dialogs and navigation that the presenter drives on
 * this screen: confirmations and results for pre-order and order-to-table, quantity and
 * empty-basket prompts, order notes, and closing.
 */
package app.checkout.order.presenter;

import com.ssmctech.peppersdk.model.order.OrderV4Item;


import app.core.checkout.ui.base.model.OrderNote;
import app.menu.filters.OrderResult;
import app.menu.filters.TimeSlot;

/**
 * View contract for the pre-order and order-to-table checkout screen.
 */
public interface CheckoutView extends app.checkout.CheckoutView {

    void finish();

    void showEmptyBasketDialog();

    void showQuantityDialog(OrderV4Item item);

    void showPreorderConfirmDialog(TimeSlot selectedTimeSlot, Integer prepTimePadding);

    void showPreorderResult(OrderResult result);

    void showOttConfirmDialog();

    void showOttResult(OrderResult result);

    void showOrderNoteDialog(OrderNote orderNote);

}
