// Stand-in for the Stripe Android SDK's PaymentMethod (com.stripe:stripe-android): a payment
// method's id and the customer it is attached to, if any.
package com.stripe.android.model;

public final class PaymentMethod {
    private final String id;
    private final String customerId;

    public PaymentMethod(String id, String customerId) {
        this.id = id;
        this.customerId = customerId;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }
}
