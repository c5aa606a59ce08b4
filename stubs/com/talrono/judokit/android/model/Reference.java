// Stand-in for JudoKit Android's Reference (com.talrono.judokit.android): the consumer's and the
// payment's references.
package com.talrono.judokit.android.model;

public final class Reference {
    private final String consumerReference;
    private final String paymentReference;

    private Reference(String consumerReference, String paymentReference) {
        this.consumerReference = consumerReference;
        this.paymentReference = paymentReference;
    }

    public String getConsumerReference() {
        return consumerReference;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public static final class Builder {
        private String consumerReference;
        private String paymentReference;

        public Builder setConsumerReference(String consumerReference) {
            this.consumerReference = consumerReference;
            return this;
        }

        public Builder setPaymentReference(String paymentReference) {
            this.paymentReference = paymentReference;
            return this;
        }

        public Reference build() {
            return new Reference(consumerReference, paymentReference);
        }
    }
}
