/*
 * Callbacks the account presenter uses to open other screens or to show the logout, logout-error
 * and change-photo dialogs.
 */
package app.account;

import app.ui.base.MvpView;

public interface AccountView extends MvpView {

    void showLoginPrompt();

    void openRewards();

    void openSettingsPanel();

    void openFavourites();

    void openVouchers();

    void showLogoutDialog();

    void showLogoutErrorDialog();

    void showChangePhotoDialog();
}
