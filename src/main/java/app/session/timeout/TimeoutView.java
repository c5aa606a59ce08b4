/*
 * Operations the timeout presenter drives through runOnView, each wrapped by its own singleton
 * action class.
 */
package app.session.timeout;

import app.ui.base.MvpView;

public interface TimeoutView extends MvpView {

    void showIdleDialog();

    void hideIdleDialog();

    void expireSession();

    void pauseTimer();

    void resumeTimer();

    void showWarning();
}
