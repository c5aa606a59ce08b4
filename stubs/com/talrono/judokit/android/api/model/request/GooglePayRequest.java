// Stand-in for JudoKit Android's GooglePayRequest (com.talrono.judokit.android): a Google Pay
// transaction request, with the amount, the references and the Google Pay wallet's card token.
package com.talrono.judokit.android.api.model.request;

public final class GooglePayRequest {
    private final String amount;
    private final String currency;
    private final String yourConsumerReference;
    private final String yourPaymentReference;
    private final String cardNetwork;
    private final String cardDetails;
    private final String token;

    public GooglePayRequest(String amount, String currency, String yourConsumerReference,
                            String yourPaymentReference, String cardNetwork, String cardDetails,
                            String token) {
        this.amount = amount;
        this.currency = currency;
        this.yourConsumerReference = yourConsumerReference;
        this.yourPaymentReference = yourPaymentReference;
        this.cardNetwork = cardNetwork;
        this.cardDetails = cardDetails;
        this.token = token;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getYourConsumerReference() {
        return yourConsumerReference;
    }

    public String getYourPaymentReference() {
        return yourPaymentReference;
    }

    public String getCardNetwork() {
        return cardNetwork;
    }

    public String getCardDetails() {
        return cardDetails;
    }

    public String getToken() {
        return token;
    }
}
