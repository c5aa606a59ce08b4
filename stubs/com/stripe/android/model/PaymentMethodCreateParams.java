// Stand-in for the Stripe Android SDK's PaymentMethodCreateParams (com.stripe:stripe-android): what
// a card payment method is made from, either a typed card or the card token of a Google Pay
// response.
package com.stripe.android.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class PaymentMethodCreateParams {
    private final CardParams card;
    private final String token;

    private PaymentMethodCreateParams(CardParams card, String token) {
        this.card = card;
        this.token = token;
    }

    /** Params for a card typed into the card widget. */
    public static PaymentMethodCreateParams createCard(CardParams cardParams) {
        return new PaymentMethodCreateParams(cardParams, null);
    }

    /**
     * Params from a Google Pay PaymentData JSON: paymentMethodData.tokenizationData.token holds the
     * card token that Google Pay made for Stripe, either as JSON with an "id" or as the bare id.
     */
    public static PaymentMethodCreateParams createFromGooglePay(JSONObject googlePayPaymentData)
            throws JSONException {
        String rawToken = googlePayPaymentData
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
                .getString("token");
        String token = rawToken;
        String trimmed = rawToken.trim();
        // A token that does not start with "{" is taken as the bare id in this stub, unlike the
        // Stripe SDK, which parses the Google Pay token string as JSON and fails on a bare id.
        if (trimmed.startsWith("{")) {
            token = new JSONObject(trimmed).getString("id");
        }
        return new PaymentMethodCreateParams(null, token);
    }

    /** The params as the API takes them: type "card" and either the card's fields or its token. */
    public Map<String, Object> toParamMap() {
        Map<String, Object> cardMap = new HashMap<>();
        if (card != null) {
            cardMap.put("number", card.getNumber());
            cardMap.put("exp_month", card.getExpMonth());
            cardMap.put("exp_year", card.getExpYear());
            cardMap.put("cvc", card.getCvc());
        } else {
            cardMap.put("token", token);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", "card");
        params.put("card", cardMap);
        return params;
    }
}
