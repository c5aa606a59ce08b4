/*
 * Redeems a voucher code entered in VoucherFragment. Empty input is rejected at once; otherwise
 * the repository call runs behind a progress dialog and analytics records the outcome. The view
 * then shows a success dialog and clears the input, or shows the error message.
 */
package app.voucher.redeem;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.vouchers.VouchersResponse;

import app.api.repository.PepperRepository;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.ProgressDialogHelper;

import kotlin.Unit;

public class RedeemVoucherPresenter extends VoucherPresenter {

    public final PepperRepository repository;
    public final ProgressDialogHelper progressDialogHelper;

    public RedeemVoucherPresenter(
            PepperRepository repository, ProgressDialogHelper progressDialogHelper) {
        this.repository = repository;
        this.progressDialogHelper = progressDialogHelper;
    }

    @Override
    public void redeem(String qrCode) {
        // Only an exactly empty string is rejected here; a code made of spaces still goes to the
        // repository.
        if (qrCode.isEmpty()) {
            getView().showEmptyCodeError();
            return;
        }

        // The doOnSuccess and doOnError hooks log analytics before the subscriber's handlers run;
        // the subscription is kept through addDisposable.
        addDisposable(repository
                .fetchVouchers(qrCode, progressDialogHelper
                        .createDialogForMessage(R.string.progress_redeem_voucher))
                .doOnSuccess(voucherRedeemResponse ->
                        AnalyticsManager.getInstance().logVoucherCodeRedeemSuccess())
                .doOnError(throwable -> AnalyticsManager.getInstance().logVoucherCodeRedeemError(throwable.getMessage()))
                .subscribe(
                        this::onRedeemSuccess,
                        this::onRedeemError));
    }

    private void onRedeemSuccess(VouchersResponse response) {
        withView(voucherView -> {
            voucherView.showSuccessDialog();
            voucherView.clearCodeInput();
            return Unit.INSTANCE;
        });
    }

    private void onRedeemError(final Throwable error) {
        withView(view -> {
            view.showRedeemError(error.getMessage());
            return Unit.INSTANCE;
        });
    }
}
