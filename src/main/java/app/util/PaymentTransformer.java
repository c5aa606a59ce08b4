/*
 * Gives a SingleTransformer that passes a payment Single's result through unchanged and clears the
 * PaymentDetails once it succeeds. An error leaves the details intact, and null details are
 * skipped.
 */
package app.util;

import app.events.payment.PaymentDetails;

import io.reactivex.SingleTransformer;

/**
 * Handles the result of a payment call for the payment details it was made with: once the payment
 * has gone through, the details are used up and cleared, so a later payment can't reuse them.
 */
public final class PaymentTransformer {
    private PaymentTransformer() {
    }

    public static <T> SingleTransformer<T, T> forPayment(PaymentDetails details) {
        return upstream -> upstream.doOnSuccess(result -> {
            if (details != null) {
                details.clear();
            }
        });
    }
}
