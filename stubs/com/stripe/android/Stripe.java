// Stand-in for the Stripe Android SDK's Stripe client (com.stripe:stripe-android): confirms
// SetupIntents and handles PaymentIntents' 3-D Secure next action here on the device, from the
// client secret and card it is given, and hands the outcome back as an activity result through a
// relay Activity of its own (StripeResultRelayActivity), as the real SDK does through its own.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmSetupIntentParams;

import java.util.Objects;

public class Stripe {
    /** Request code of the activity result that ends handleNextActionForPayment. */
    static final int PAYMENT_REQUEST_CODE = 50000;
    /** Request code of the activity result that ends confirmSetupIntent. */
    static final int SETUP_REQUEST_CODE = 50001;

    private final String publishableKey;

    /** @throws IllegalArgumentException for a blank key or a secret ("sk_") key. */
    public Stripe(Context context, String publishableKey) {
        Objects.requireNonNull(context, "context");
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: a publishable key is required");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: a secret key may not be used here");
        }
        this.publishableKey = publishableKey;
    }

    String getPublishableKey() {
        return publishableKey;
    }

    /**
     * Confirms the SetupIntent with the card: the card is checked, a payment method is made from
     * it and attached to the intent's customer, and the outcome arrives in onActivityResult with
     * the setup request code.
     */
    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams confirmSetupIntentParams) {
        Intent relay = new Intent(activity, StripeResultRelayActivity.class);
        relay.putExtras(LocalStripeApi.confirmSetupIntent(publishableKey, confirmSetupIntentParams));
        activity.startActivityForResult(relay, SETUP_REQUEST_CODE);
    }

    /**
     * Runs the PaymentIntent's next action (the 3-D Secure challenge) here, and the outcome arrives
     * in onActivityResult with the payment request code.
     *
     * @throws IllegalArgumentException when the secret is not a PaymentIntent's.
     */
    public void handleNextActionForPayment(Activity activity, String clientSecret) {
        Intent relay = new Intent(activity, StripeResultRelayActivity.class);
        relay.putExtras(LocalStripeApi.handleNextAction(clientSecret));
        activity.startActivityForResult(relay, PAYMENT_REQUEST_CODE);
    }

    public boolean isPaymentResult(int requestCode, Intent data) {
        return requestCode == PAYMENT_REQUEST_CODE && data != null;
    }

    public boolean isSetupResult(int requestCode, Intent data) {
        return requestCode == SETUP_REQUEST_CODE && data != null;
    }
}
