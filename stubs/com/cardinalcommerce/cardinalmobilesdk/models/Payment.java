// Stand-in for the Cardinal 3-D Secure SDK's Payment: the payment a completed challenge belongs to.
package com.cardinalcommerce.cardinalmobilesdk.models;

public class Payment {

    private final String processorTransactionId;

    public Payment(String processorTransactionId) {
        this.processorTransactionId = processorTransactionId;
    }

    public String getProcessorTransactionId() {
        return processorTransactionId;
    }
}
