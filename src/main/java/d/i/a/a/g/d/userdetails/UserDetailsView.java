/*
 * Callbacks the presenter uses to show dialogs and messages; UserDetailsFragment implements each
 * one.
 */
package d.i.a.a.g.d.userdetails;

import app.ui.base.MvpView;

import java.util.Date;

public interface UserDetailsView extends MvpView {
    void showUpdateSuccessDialog();

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void showBirthdateConfirmation(Date birthday);
}
