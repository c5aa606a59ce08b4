// Stand-in for the backend SDK's 3-D Secure client authentication (com.ssmctech.peppersdk.model.order):
// the result of a 3DS challenge sent back with a payment: a Stripe payment intent id or a Torbetix
// processor transaction id.
package com.ssmctech.peppersdk.model.order;

public class ThreeDSClientAuth {

    private String paymentIntentId;
    private String processorTransactionId;

    public ThreeDSClientAuth() {
    }

    public ThreeDSClientAuth(String paymentIntentId, String processorTransactionId) {
        this.paymentIntentId = paymentIntentId;
        this.processorTransactionId = processorTransactionId;
    }

    public String getPaymentIntentId() { return paymentIntentId; }

    public String getProcessorTransactionId() { return processorTransactionId; }
}
