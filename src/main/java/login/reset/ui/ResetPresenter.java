/*
 * Presenter contract the reset screen calls: submit a credential for a password reset, or resend
 * an activation code.
 */
package login.reset.ui;

import app.ui.base.BasePresenter;

public abstract class ResetPresenter extends BasePresenter<ResetView> {

    public abstract void requestPasswordReset(String credential);
    public abstract void resendActivationCode(String pendingCredential);

}
