/*
 * Display contract for the top-up dialog; the presenter reaches it only through runOnView
 * callbacks, showing messages, errors, loading, success and the switch state.
 */
package app.payment.registered.view;

import app.ui.base.MvpView;

public interface TopUpDialogView extends MvpView {

    void showMessage(String s);

    void setAutoTopUpToggle(boolean toggled);

    void openAddPaymentMethod();

    void showPaymentError(String message);

    void showTopUpTimeout();

    void showTopUpSuccess(int amount);

    void showLoading();

    void showLowBalanceWarning();

    void showAutoTopUpError(String message);

    void showTopUpError(String message);

}
