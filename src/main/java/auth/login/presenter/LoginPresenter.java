/*
 * Abstract contract for the presenter behind a LoginView: pending credential lookup, code entry,
 * activation code resend and login.
 */
package auth.login.presenter;

import app.ui.base.BasePresenter;

public abstract class LoginPresenter extends BasePresenter<LoginView> {
    public abstract String getPendingCredential();
    public abstract void requestCodeEntry();
    public abstract void resendActivationCode(String pendingCredential);
    public abstract void login(String credential, String password);
}
