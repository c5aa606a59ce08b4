// Stand-in for Google Play services' PaymentsClient (com.google.android.gms:play-services-wallet): reads
// the Google Pay API request JSON itself. isReadyToPay answers from the allowed card methods and the
// environment; loadPaymentData checks the request and builds the response JSON from it, using the
// public test card of the first allowed network (no real card, no Google server, no sheet shown).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PaymentsClient {
    /** CommonStatusCodes.DEVELOPER_ERROR: the request is malformed. */
    private static final int DEVELOPER_ERROR = 10;

    /** Networks the stand-in can pay with, and the last four digits of each one's public test card. */
    private static final Map<String, String> TEST_CARD_LAST_FOUR = new LinkedHashMap<>();
    private static final Map<String, String> NETWORK_NAMES = new LinkedHashMap<>();

    static {
        TEST_CARD_LAST_FOUR.put("VISA", "1111");        // 4111 1111 1111 1111
        TEST_CARD_LAST_FOUR.put("MASTERCARD", "4444");  // 5555 5555 5555 4444
        TEST_CARD_LAST_FOUR.put("AMEX", "0005");        // 3782 822463 10005
        TEST_CARD_LAST_FOUR.put("DISCOVER", "1117");    // 6011 1111 1111 1117
        TEST_CARD_LAST_FOUR.put("JCB", "0000");         // 3530 1113 3330 0000
        NETWORK_NAMES.put("VISA", "Visa");
        NETWORK_NAMES.put("MASTERCARD", "Mastercard");
        NETWORK_NAMES.put("AMEX", "Amex");
        NETWORK_NAMES.put("DISCOVER", "Discover");
        NETWORK_NAMES.put("JCB", "JCB");
    }

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    /**
     * True when the request allows a CARD method with at least one auth method and one network the
     * stand-in knows. When the request insists on a card already saved, only the test environment
     * (which pretends to hold its test cards) says yes: in production this device holds no card.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            JSONObject json = new JSONObject(request.json);
            JSONArray methods = checkBase(json);
            boolean cardAllowed = false;
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.getJSONObject(i);
                if ("CARD".equals(method.optString("type")) && firstKnownNetwork(method) != null
                        && nonEmpty(method.getJSONObject("parameters").optJSONArray("allowedAuthMethods"))) {
                    cardAllowed = true;
                }
            }
            if (cardAllowed && json.optBoolean("existingPaymentMethodRequired", false)) {
                cardAllowed = options.environment == Wallet.WalletOptions.ENVIRONMENT_TEST;
            }
            return Tasks.forResult(cardAllowed);
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(new ApiException(new Status(DEVELOPER_ERROR, e.getMessage())));
        }
    }

    /** Checks the request as Google Pay would and answers with the PaymentData built from it. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        try {
            JSONObject json = new JSONObject(request.json);
            JSONArray methods = checkBase(json);
            JSONObject card = null;
            for (int i = 0; i < methods.length() && card == null; i++) {
                JSONObject method = methods.getJSONObject(i);
                if ("CARD".equals(method.optString("type"))) {
                    card = method;
                }
            }
            if (card == null) {
                throw new IllegalArgumentException("allowedPaymentMethods has no CARD payment method");
            }
            JSONObject tokenization = card.optJSONObject("tokenizationSpecification");
            if (tokenization == null) {
                throw new IllegalArgumentException("CARD payment method needs a tokenizationSpecification");
            }
            String tokenType = tokenization.getString("type");
            if (!"PAYMENT_GATEWAY".equals(tokenType) && !"DIRECT".equals(tokenType)) {
                throw new IllegalArgumentException("Unknown tokenizationSpecification type: " + tokenType);
            }
            if (!nonEmpty(card.getJSONObject("parameters").optJSONArray("allowedAuthMethods"))) {
                throw new IllegalArgumentException("allowedAuthMethods must not be empty");
            }
            String network = firstKnownNetwork(card);
            if (network == null) {
                throw new IllegalArgumentException("allowedCardNetworks has no supported network");
            }
            JSONObject transaction = json.optJSONObject("transactionInfo");
            if (transaction == null) {
                throw new IllegalArgumentException("transactionInfo is required");
            }
            String currencyCode = transaction.getString("currencyCode");
            String priceStatus = transaction.getString("totalPriceStatus");
            String totalPrice = transaction.optString("totalPrice", null);
            if ("FINAL".equals(priceStatus) || "ESTIMATED".equals(priceStatus)) {
                if (totalPrice == null || !totalPrice.matches("[0-9]+(\\.[0-9]{1,2})?")) {
                    throw new IllegalArgumentException("totalPrice must be a decimal amount, got " + totalPrice);
                }
            } else if (!"NOT_CURRENTLY_KNOWN".equals(priceStatus)) {
                throw new IllegalArgumentException("Unknown totalPriceStatus: " + priceStatus);
            }

            String lastFour = TEST_CARD_LAST_FOUR.get(network);
            // This token is built from the tokenization parameters plus a random id, network, last
            // four digits and price, unlike the token Google Pay returns, which is
            // gateway-specific or an encrypted, signed payload and never echoes the parameters.
            JSONObject token = new JSONObject();
            JSONObject parameters = tokenization.optJSONObject("parameters");
            if (parameters != null) {
                for (Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    token.put(key, parameters.get(key));
                }
            }
            token.put("id", "tok_" + UUID.randomUUID().toString().replace("-", ""));
            token.put("cardNetwork", network);
            token.put("last4", lastFour);
            if (totalPrice != null) {
                token.put("totalPrice", totalPrice);
            }
            token.put("currencyCode", currencyCode);

            // Requested extras are never answered here: the response has no email, shippingAddress
            // or billingAddress, which Google Pay adds when the request asks for them.
            JSONObject response = new JSONObject()
                    .put("apiVersion", json.getInt("apiVersion"))
                    .put("apiVersionMinor", json.optInt("apiVersionMinor", 0))
                    .put("paymentMethodData", new JSONObject()
                            .put("type", "CARD")
                            .put("description", NETWORK_NAMES.get(network) + " \u2022\u2022\u2022\u2022 " + lastFour)
                            .put("info", new JSONObject()
                                    .put("cardNetwork", network)
                                    .put("cardDetails", lastFour))
                            .put("tokenizationData", new JSONObject()
                                    .put("type", tokenType)
                                    .put("token", token.toString())));
            return Tasks.forResult(new PaymentData(response.toString()));
        } catch (JSONException | IllegalArgumentException e) {
            return Tasks.forException(new ApiException(new Status(DEVELOPER_ERROR, e.getMessage())));
        }
    }

    /** Checks the API version and returns the allowed payment methods, which must not be empty. */
    private static JSONArray checkBase(JSONObject json) throws JSONException {
        if (json.getInt("apiVersion") != 2) {
            throw new IllegalArgumentException("apiVersion must be 2");
        }
        JSONArray methods = json.getJSONArray("allowedPaymentMethods");
        if (methods.length() == 0) {
            throw new IllegalArgumentException("allowedPaymentMethods must not be empty");
        }
        return methods;
    }

    /** The first network of the method's allowedCardNetworks that has a test card, or null. */
    private static String firstKnownNetwork(JSONObject method) throws JSONException {
        JSONObject parameters = method.optJSONObject("parameters");
        JSONArray networks = parameters != null ? parameters.optJSONArray("allowedCardNetworks") : null;
        if (networks == null) {
            return null;
        }
        for (int i = 0; i < networks.length(); i++) {
            String network = networks.getString(i).toUpperCase(Locale.ROOT);
            if (TEST_CARD_LAST_FOUR.containsKey(network)) {
                return network;
            }
        }
        return null;
    }

    private static boolean nonEmpty(JSONArray array) {
        return array != null && array.length() > 0;
    }
}
