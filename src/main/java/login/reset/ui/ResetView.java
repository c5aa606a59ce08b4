/*
 * Contract the reset presenter uses to drive the screen: the field's hint and input type, dialogs,
 * errors and navigation.
 */
package login.reset.ui;

import app.ui.base.MvpView;

public interface ResetView extends MvpView {

    void setCredentialHint(String text);

    void setInputType(int inputType);

    void showPendingAccount(String pendingCredential);

    void showIncompleteForm();

    void navigateToReset(String credential);

    void showPendingCredential(String pendingCredential);

    void showError(String message);
}
