// Stand-in for the Stripe Android SDK's GooglePayConfig (com.stripe:stripe-android): the Google Pay
// tokenization specification that names Stripe as the gateway, with the publishable key (and the
// connected account, if any).
package com.stripe.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayConfig {
    /** The Stripe API version that this stand-in's tokens follow. */
    private static final String API_VERSION = "2020-03-02";

    private final String publishableKey;
    private final String connectedAccountId;

    public GooglePayConfig(String publishableKey, String connectedAccountId) {
        this.publishableKey = publishableKey;
        this.connectedAccountId = connectedAccountId;
    }

    public JSONObject getTokenizationSpecification() throws JSONException {
        String key = connectedAccountId != null ? publishableKey + "/" + connectedAccountId : publishableKey;
        JSONObject parameters = new JSONObject()
                .put("gateway", "stripe")
                .put("stripe:version", API_VERSION)
                .put("stripe:publishableKey", key);
        return new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", parameters);
    }
}
