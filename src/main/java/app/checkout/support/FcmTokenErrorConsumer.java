/*
 * Shared RxJava error handler for token uploads; it logs the throwable through AppLogger under the
 * FcmTokenManager tag.
 */
package app.checkout.support;

import app.ui.anim.AppLogger;

import io.reactivex.functions.Consumer;

public final class FcmTokenErrorConsumer<T> implements Consumer<Throwable> {
    public static final FcmTokenErrorConsumer instance = new FcmTokenErrorConsumer<>();

    @Override
    public final void accept(Throwable th) {
        AppLogger.logError("FcmTokenManager", "Error updating token", th);
    }
}
