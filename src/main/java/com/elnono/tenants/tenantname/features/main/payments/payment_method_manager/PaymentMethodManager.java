/*
 * Links card entry to card registration. obtainCard takes card details from the CardDataProvider,
 * hands them to PaymentCardManager.addCardFromDetails, and reports a user cancellation as
 * CanceledError. cancelPayment passes card removal to the same PaymentCardManager. Both
 * collaborators are Lazy, so each is resolved on its first get().
 */
package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager;

import com.ssmctech.peppersdk.model.cards.Card;

import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2;

import app.payment.cardentry.CardDataProvider;

import payment.cards.add.PaymentCardManager;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class PaymentMethodManager {
    public final Lazy<CardDataProvider> obtainer;
    public final Lazy<PaymentCardManager> processor;

    public PaymentMethodManager(Lazy<CardDataProvider> obtainer, Lazy<PaymentCardManager> processor) {
        this.obtainer = obtainer;
        this.processor = processor;
    }

    public final Single<Card> obtainCard() {
        // If getCardData completes empty, flatMapSingle fails. The mapper below also sees errors
        // from addCardFromDetails.
        return obtainer.get().getCardData().flatMapSingle(new Function<CardDetails2, SingleSource<? extends Card>>() {
            @Override
            public SingleSource<? extends Card> apply(CardDetails2 it) {
                return processor.get().addCardFromDetails(it);
            }
        }).onErrorResumeNext(CancelErrorMapper.INSTANCE);
    }

    public final Completable cancelPayment() {
        return processor.get().removeCard();
    }

    /**
     * Lets callers tell a cancelled card entry apart from a real failure.
     */
    public static final class CanceledError extends RuntimeException {}
}
