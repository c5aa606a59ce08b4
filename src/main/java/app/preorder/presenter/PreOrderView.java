/*
 * Callbacks that the pre-order presenter drives on its screen: a list of time slots with an
 * order-history count, a loading indicator, and message and error text.
 */
package app.preorder.presenter;

import java.util.List;

import app.menu.filters.TimeSlot;
import app.ui.base.MvpView;

public interface PreOrderView extends MvpView {

    /**
     * Shows time slots
     */
    void showProducts(List<TimeSlot> timeSlots, int orderHistoryCount);
    void showLoading();
    void showMessage(String string);
    void showError(String string);
}
