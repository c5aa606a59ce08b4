/*
 * Wraps each emitted string in a present Optional, as used when mapping the Firebase id Single in
 * DeviceIdProvider; a null string fails the not-null check.
 */
package app.checkout.support;

import app.ui.base.optional.Optional;

import io.reactivex.functions.Function;

public final class PresentStringMapper<T, R> implements Function<String, Optional<String>> {
    public static final PresentStringMapper INSTANCE = new PresentStringMapper();

    @Override
    public final Optional<String> apply(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Optional.factory.of(it);
    }
}
