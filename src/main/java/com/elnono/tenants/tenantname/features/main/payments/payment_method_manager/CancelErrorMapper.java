/*
 * Turns an error from the card pipeline into a failed Single, replacing NoSuchElementException
 * with PaymentMethodManager.CanceledError and passing any other throwable through unchanged.
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager;

import com.ssmctech.peppersdk.model.cards.Card;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

// An empty card entry surfaces as NoSuchElementException and is reported as a cancellation.
public final class CancelErrorMapper<T, R> implements Function<Throwable, SingleSource<? extends Card>> {
    /**
     * One stateless shared instance, used by PaymentMethodManager.obtainCard.
     */
    public static final CancelErrorMapper INSTANCE = new CancelErrorMapper<>();

    @Override
    public final SingleSource<? extends Card> apply(Throwable it) {
        return it instanceof NoSuchElementException ? Single.error(new PaymentMethodManager.CanceledError()) : Single.error(it);
    }
}
