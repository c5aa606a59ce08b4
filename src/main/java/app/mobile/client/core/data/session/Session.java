/*
 * Holds the card session token for pay-at-table payments; clear(), from PaymentDetails, drops the
 * token by setting it to null.
 */
package app.mobile.client.core.data.session;

import app.events.payment.PaymentDetails;

/**
 * The card session a pay-at-table request carries. It is used up by a successful payment, or
 * dropped when a different request starts.
 */
public final class Session implements PaymentDetails {
    private String token;

    @Override
    public void clear() {
        token = null;
    }
}
