package app.payment.cardentry;

import app.payment.card.CardDetails;

import io.reactivex.k_2;

/**
 * Supplies card details for checkout; each implementation chooses its own way of collecting the
 * card.
 */
public interface CardDataProvider {
    k_2<CardDetails> getCardData();
}
