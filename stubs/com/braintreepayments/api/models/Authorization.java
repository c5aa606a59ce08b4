// Stand-in for Braintree's Authorization: reads the authorization string the app gives the SDK,
// either a tokenization key (environment_merchant_key) or a client token (JSON with an
// authorizationFingerprint, usually base64-encoded).
package com.braintreepayments.api.models;

import com.braintreepayments.api.exceptions.InvalidArgumentException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * This class is final and keeps only the bearer. In the real SDK, Authorization is abstract, with
 * TokenizationKey and ClientToken subclasses.
 */
public final class Authorization {

    private static final Pattern TOKENIZATION_KEY = Pattern.compile("^[a-zA-Z0-9]+_[a-zA-Z0-9]+_[a-zA-Z0-9_]+$");

    private final String bearer;

    private Authorization(String bearer) {
        this.bearer = bearer;
    }

    public static Authorization fromString(String authorization) throws InvalidArgumentException {
        if (authorization == null || authorization.trim().isEmpty()) {
            throw new InvalidArgumentException("Authorization provided is null or empty");
        }
        String value = authorization.trim();
        if (TOKENIZATION_KEY.matcher(value).matches()) {
            return new Authorization(value);
        }
        String json = value;
        if (!value.startsWith("{")) {
            try {
                json = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new InvalidArgumentException("Authorization provided is invalid: " + value);
            }
        }
        try {
            String fingerprint = new JSONObject(json).optString("authorizationFingerprint", "");
            if (fingerprint.isEmpty()) {
                throw new InvalidArgumentException("Client token has no authorizationFingerprint");
            }
            return new Authorization(fingerprint);
        } catch (JSONException e) {
            throw new InvalidArgumentException("Authorization provided is invalid: " + value);
        }
    }

    /** The tokenization key, or the client token's authorization fingerprint. */
    public String getBearer() {
        return bearer;
    }
}
