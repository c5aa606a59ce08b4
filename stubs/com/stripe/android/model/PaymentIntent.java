// Stand-in for the Stripe Android SDK's PaymentIntent (com.stripe:stripe-android): an id and a
// status; the id is read from the client secret ("pi_..._secret_...").
package com.stripe.android.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PaymentIntent implements StripeIntent {
    private static final Pattern CLIENT_SECRET = Pattern.compile("^(pi_.+?)_secret_.+$");

    private final String id;
    private final Status status;

    public PaymentIntent(String id, Status status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** @throws IllegalArgumentException when the secret is not a PaymentIntent's. */
    public static String idFromClientSecret(String clientSecret) {
        Matcher matcher = CLIENT_SECRET.matcher(clientSecret == null ? "" : clientSecret.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid PaymentIntent client secret: " + clientSecret);
        }
        return matcher.group(1);
    }
}
