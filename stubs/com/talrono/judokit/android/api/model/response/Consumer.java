// Stand-in for JudoKit Android's Consumer (com.talrono.judokit.android): the consumer's token at
// Judo and the app's own reference for them.
package com.talrono.judokit.android.api.model.response;

public final class Consumer {
    private final String consumerToken;
    private final String yourConsumerReference;

    public Consumer(String consumerToken, String yourConsumerReference) {
        this.consumerToken = consumerToken;
        this.yourConsumerReference = yourConsumerReference;
    }

    public String getConsumerToken() {
        return consumerToken;
    }

    public String getYourConsumerReference() {
        return yourConsumerReference;
    }
}
