/*
 * Results the voucher presenter reports back to the voucher screen after a redeem attempt.
 */
package app.voucher.redeem;

import app.ui.base.MvpView;

public interface VoucherView extends MvpView {

    void showSuccessDialog();

    void showRedeemError(String message);

    void clearCodeInput();

    void showEmptyCodeError();
}
