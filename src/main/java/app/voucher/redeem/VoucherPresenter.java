/*
 * Presenter contract for the voucher screen, with one action: redeeming a code.
 */
package app.voucher.redeem;

import app.ui.base.BasePresenter;

public abstract class VoucherPresenter extends BasePresenter<VoucherView> {

    public abstract void redeem(final String token);
}
