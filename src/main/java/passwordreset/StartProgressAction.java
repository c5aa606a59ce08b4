/*
 * RxJava doOnSubscribe hook on the reset call that logs the start of the reset to analytics when
 * the request is subscribed. It does not use the Disposable it receives.
 */
package passwordreset;

import app.checkout.support.AnalyticsManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class StartProgressAction<T> implements Consumer<Disposable> {
    public static final StartProgressAction INSTANCE = new StartProgressAction();

    public StartProgressAction() {
    }

    @Override
    public final void accept(Disposable it) {
        AnalyticsManager.getInstance().logResetPasswordStarted();
    }
}
