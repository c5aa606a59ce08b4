// Stand-in for the Stripe Android SDK's StripeIntent (com.stripe:stripe-android): what a
// PaymentIntent and a SetupIntent share, an id and a status.
package com.stripe.android.model;

public interface StripeIntent {
    String getId();

    Status getStatus();

    /**
     * This stub has no RequiresAction or Processing status, both of which the Stripe SDK's
     * StripeIntent.Status has.
     */
    enum Status {
        Canceled,
        RequiresCapture,
        RequiresConfirmation,
        RequiresPaymentMethod,
        Succeeded
    }
}
