/*
 * RxJava error callback that logs a failed forgot-password request to analytics, passing the
 * throwable's message as it is.
 */
package login.reset.ui;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    /**
     * It keeps no state, so one shared instance serves every subscription.
     */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Throwable error) {
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        String message = error.getMessage();
        analytics.logForgotPasswordError(message);
    }
}
