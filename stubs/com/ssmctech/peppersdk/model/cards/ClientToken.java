// Stand-in for the backend SDK's payment client token (com.ssmctech.peppersdk.model.cards): a token
// from the server that lets a provider's drop-in form (Braintree) take a card.
package com.ssmctech.peppersdk.model.cards;

public class ClientToken {

    private String clientToken;

    public ClientToken() {
    }

    public ClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getClientToken() {
        return clientToken;
    }
}
