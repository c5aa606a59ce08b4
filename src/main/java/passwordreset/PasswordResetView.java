/*
 * Callbacks the reset presenter drives: error text, success, incomplete form.
 */
package passwordreset;

import app.ui.base.MvpView;

public interface PasswordResetView extends MvpView {
    void showError(String message);

    void onResetSuccess();

    void showFormIncompleteDialog();
}
