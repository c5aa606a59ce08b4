/*
 * RxJava doOnError hook on the reset call that logs the failure to analytics using the throwable's
 * message, which may be null.
 */
package passwordreset;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class LoginErrorAction<T> implements Consumer<Throwable> {
    public static final LoginErrorAction INSTANCE = new LoginErrorAction();

    public LoginErrorAction() {
    }

    @Override
    public final void accept(Throwable e) {
        AnalyticsManager.getInstance().logResetPasswordError(e.getMessage());
    }
}
