/*
 * Declares a source of card details that may complete empty.
 */
package app.payment.cardentry;

import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2;

import io.reactivex.Maybe;

public interface CardDataProvider {
    Maybe<CardDetails2> getCardData();
}
