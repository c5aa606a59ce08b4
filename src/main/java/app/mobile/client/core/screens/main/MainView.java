/*
 * Methods the main presenter calls on its screen. alignContentToTop and alignContentBelowToolbar
 * are alternatives chosen for each screen, and the two referral calls report how the claim ended.
 */
package app.mobile.client.core.screens.main;

import app.ui.base.MvpView;

/**
 * The main (home) screen as its presenter sees it: toolbar, content alignment, the start screen
 * after logout and the referral result.
 */
public interface MainView extends MvpView {

    void refreshToolbarStyle();

    void showStartScreen();

    void alignContentToTop();

    void alignContentBelowToolbar();

    void setToolbarColor(int color);

    void showToolbarTitle(String title, int color);

    void showReferralFailure(String message);

    void showReferralSuccess();
}
