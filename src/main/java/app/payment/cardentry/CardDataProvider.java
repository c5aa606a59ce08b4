package app.payment.cardentry;

import app.payment.card.CardDetails;

import io.reactivex.Maybe;

/**
 * Supplies card details for checkout; each implementation chooses its own way of collecting the
 * card.
 */
public interface CardDataProvider {
    Maybe<CardDetails> getCardData();
}
