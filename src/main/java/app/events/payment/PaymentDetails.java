/*
 * A one-method contract whose implementers decide what discarding their spent payment data means.
 */
package app.events.payment;

/**
 * The one-off payment details that a payment request carries (a card session, a stored nonce).
 * They are used up by a successful payment, after which {@link #clear()} drops them.
 */
public interface PaymentDetails {
    void clear();
}
