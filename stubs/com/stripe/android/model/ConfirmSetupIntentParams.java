// Stand-in for the Stripe Android SDK's ConfirmSetupIntentParams (com.stripe:stripe-android): a
// SetupIntent's client secret with the payment method to confirm it with.
package com.stripe.android.model;

public final class ConfirmSetupIntentParams {
    private final PaymentMethodCreateParams paymentMethodCreateParams;
    private final String clientSecret;

    private ConfirmSetupIntentParams(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        this.paymentMethodCreateParams = paymentMethodCreateParams;
        this.clientSecret = clientSecret;
    }

    /** @throws IllegalArgumentException when the secret is not a SetupIntent's ("seti_..._secret_..."). */
    public static ConfirmSetupIntentParams create(
            PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        if (paymentMethodCreateParams == null) {
            throw new IllegalArgumentException("A payment method is needed to confirm a SetupIntent");
        }
        SetupIntent.idFromClientSecret(clientSecret);
        return new ConfirmSetupIntentParams(paymentMethodCreateParams, clientSecret);
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        return paymentMethodCreateParams;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
