/*
 * Presenter contract for the reset screen: credential, reset code, new password.
 */
package passwordreset;

import app.ui.base.BasePresenter;

public abstract class PasswordResetPresenter extends BasePresenter<PasswordResetView> {
    public abstract void resetPassword(String credential, String resetCode, String newPassword);
}
