/*
 * RxJava action run on completion of a reset request; its only effect is logging a forgot-password
 * success to analytics.
 */
package login.reset.ui;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {

    public static final HideLoadingAction INSTANCE = new HideLoadingAction();

    @Override
    public final void run() {
        AnalyticsManager.getInstance().logForgotPasswordSuccess();
    }
}
