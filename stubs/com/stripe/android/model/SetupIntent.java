// Stand-in for the Stripe Android SDK's SetupIntent (com.stripe:stripe-android): an id, a status,
// the payment method it set up and the error of a failed setup; the id is read from the client
// secret ("seti_..._secret_...").
package com.stripe.android.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SetupIntent implements StripeIntent {
    private static final Pattern CLIENT_SECRET = Pattern.compile("^(seti_.+?)_secret_.+$");

    private final String id;
    private final Status status;
    private final PaymentMethod paymentMethod;
    private final Error lastSetupError;

    public SetupIntent(String id, Status status, PaymentMethod paymentMethod, Error lastSetupError) {
        this.id = id;
        this.status = status;
        this.paymentMethod = paymentMethod;
        this.lastSetupError = lastSetupError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodId() {
        return paymentMethod != null ? paymentMethod.getId() : null;
    }

    public Error getLastSetupError() {
        return lastSetupError;
    }

    /** @throws IllegalArgumentException when the secret is not a SetupIntent's. */
    public static String idFromClientSecret(String clientSecret) {
        Matcher matcher = CLIENT_SECRET.matcher(clientSecret == null ? "" : clientSecret.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid SetupIntent client secret: " + clientSecret);
        }
        return matcher.group(1);
    }

    /** Why a setup failed. */
    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
