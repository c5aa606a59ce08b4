// Stand-in for the Stripe Android SDK's PaymentIntentResult (com.stripe:stripe-android): the
// PaymentIntent as it stands after its next action, and why it failed, if it did.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

public final class PaymentIntentResult {
    private final PaymentIntent intent;
    private final String failureMessage;

    PaymentIntentResult(PaymentIntent intent, String failureMessage) {
        this.intent = intent;
        this.failureMessage = failureMessage;
    }

    public PaymentIntent getIntent() {
        return intent;
    }

    public String getFailureMessage() {
        return failureMessage;
    }
}
