// Stand-in for the backend SDK's add-card request (com.ssmctech.peppersdk.model.cards): a card the
// user entered through one of the payment providers' card forms, to register with the server: its
// display details (last four digits, brand type, expiry), the provider and the provider's
// references and token for it.
package com.ssmctech.peppersdk.model.cards;

public class AddCardRequest {

    public enum Provider {
        BRAINTREE,
        JUDO,
        SQUARE,
        STRIPE,
        TORBETIX
    }

    private String last4;
    private String type;
    private String expires;
    private String clientToken;
    private Provider provider;
    private String methodType;
    private String consumerId;
    private String consumerReference;
    private String cardId;
    private String token;

    public AddCardRequest(String last4, String type, String expires, String clientToken, Provider provider,
                          String methodType, String consumerId, String consumerReference, String cardId,
                          String token) {
        this.last4 = last4;
        this.type = type;
        this.expires = expires;
        this.clientToken = clientToken;
        this.provider = provider;
        this.methodType = methodType;
        this.consumerId = consumerId;
        this.consumerReference = consumerReference;
        this.cardId = cardId;
        this.token = token;
    }

    public String getLast4() {
        return last4;
    }

    public String getType() {
        return type;
    }

    /** As "MMYY" or "MM/YY". */
    public String getExpires() {
        return expires;
    }

    public String getClientToken() {
        return clientToken;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getMethodType() {
        return methodType;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerReference() {
        return consumerReference;
    }

    public String getCardId() {
        return cardId;
    }

    public String getToken() {
        return token;
    }
}
