package auth.login.presenter;

import app.ui.anim.CredentialValidator;
import app.ui.base.MvpView;

public interface LoginView extends MvpView {
    /**
     * To show general error messages
     *
     * @param message Text message
     */
    void showError(String message);

    /**
     * Shown when the trimmed credential fails validation or the password is blank.
     */
    void showInputError();

    /**
     * @param credential The credential the login was attempted with
     */
    void showPendingActivation(String credential);

    /**
     * @param message Error message
     */
    void showResendError(String message);

    void openMainScreen();

    void showCodeEntryScreen();

    void showCredentialType(CredentialValidator.CredentialType type);

    /**
     * Called after an activation code is resent, with the credential it was sent to.
     */
    void fillCredential(String credential);
}
