// Stand-in for the backend SDK's stamp nonce (com.ssmctech.peppersdk.model.stamps): a one-time
// nonce and the server's RSA public key (PEM, X.509 body) with which the app encrypts the touch
// points of a physical stamp together with the nonce.
package com.ssmctech.peppersdk.model.stamps;

public class CreateStampNonceResponse {

    private String key;
    private String nonce;

    public CreateStampNonceResponse() {
    }

    public CreateStampNonceResponse(String key, String nonce) {
        this.key = key;
        this.nonce = nonce;
    }

    public String getKey() {
        return key;
    }

    public String getNonce() {
        return nonce;
    }
}
