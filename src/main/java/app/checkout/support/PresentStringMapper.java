package app.checkout.support;

import app.ui.base.optional.Optional;

import io.reactivex.functions.l_2;

/**
 * Wraps a fetched Firebase installation id as a present Optional.
 */
public final class PresentStringMapper<T, R> implements l_2<String, Optional<String>> {
    public static final PresentStringMapper INSTANCE = new PresentStringMapper();

    @Override
    public final Optional<String> apply(String it) {
        i.c0.d.l_2.g(it, "it");
        return Optional.factory.of(it);
    }
}
