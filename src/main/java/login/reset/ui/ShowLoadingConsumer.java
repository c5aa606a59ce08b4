/*
 * RxJava subscribe hook that only logs that a forgot-password request started; it receives the
 * Disposable but never uses it.
 */
package login.reset.ui;

import app.checkout.support.AnalyticsManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {

    /**
     * It keeps no state, so every reset request shares this one instance.
     */
    public static final ShowLoadingConsumer INSTANCE = new ShowLoadingConsumer();

    @Override
    public final void accept(Disposable disposable) {
        AnalyticsManager.getInstance().logForgotPasswordStarted();
    }
}
