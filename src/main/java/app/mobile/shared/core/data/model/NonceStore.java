/*
 * Keeps the payment nonce for an order request; clear(), from PaymentDetails, sets it to null.
 */
package app.mobile.shared.core.data.model;

import app.events.payment.PaymentDetails;

/**
 * The stored payment nonce an order request carries. A successful payment uses it up.
 */
public final class NonceStore implements PaymentDetails {
    private String nonce;

    @Override
    public void clear() {
        nonce = null;
    }
}
