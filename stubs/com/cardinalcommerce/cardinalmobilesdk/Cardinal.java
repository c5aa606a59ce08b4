// Stand-in for the Cardinal 3-D Secure SDK's Cardinal: the shared 3-D Secure session. Where the real
// SDK talks to Cardinal's servers and shows the issuer's challenge, this one checks the session JWT
// it is given (three base64url parts, a JSON payload, not expired), makes the consumer session id
// from it, and completes a challenge from the transaction id and payload it is given. Callbacks are
// called on the calling thread.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.Payment;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class Cardinal {

    private static Cardinal instance;

    private Context context;
    private CardinalConfigurationParameters parameters;
    private String consumerSessionId;

    private Cardinal() {
    }

    public static synchronized Cardinal getInstance() {
        if (instance == null) {
            instance = new Cardinal();
        }
        return instance;
    }

    public synchronized void configure(Context context, CardinalConfigurationParameters parameters) {
        if (context == null || parameters == null) {
            throw new IllegalArgumentException("Cardinal.configure needs a context and parameters");
        }
        this.context = context;
        this.parameters = parameters;
        this.consumerSessionId = null;
    }

    /** Forgets the configuration and the session. */
    public synchronized void cleanup() {
        context = null;
        parameters = null;
        consumerSessionId = null;
    }

    /**
     * Sets up a session from the server's JWT. The consumer session id is the JWT's ReferenceId
     * claim, or a name-based UUID of the JWT when it has none.
     */
    public void init(String serverJwt, CardinalInitService service) {
        String error;
        String sessionId = null;
        synchronized (this) {
            if (parameters == null) {
                error = "Cardinal has not been configured";
            } else {
                // Only the JWT's shape and exp claim are checked, never its signature; the real
                // SDK sends the JWT to Cardinal's servers, which judge it.
                JSONObject claims = claimsOf(serverJwt);
                if (claims == null) {
                    error = "The JWT is not valid";
                } else if (claims.has("exp") && claims.optLong("exp") * 1000L < System.currentTimeMillis()) {
                    error = "The JWT has expired";
                } else {
                    error = null;
                    String referenceId = claims.optString("ReferenceId", "");
                    // The real SDK gets the consumer session id back from Cardinal's servers. Here
                    // it comes from the JWT itself, so the same JWT always gives the same id.
                    sessionId = referenceId.isEmpty()
                            ? UUID.nameUUIDFromBytes(serverJwt.getBytes(StandardCharsets.UTF_8)).toString()
                            : referenceId;
                }
            }
            consumerSessionId = sessionId;
        }
        if (error != null) {
            service.onValidated(new ValidateResponse(false, CardinalActionCode.ERROR, null, error), null);
        } else {
            service.onSetupCompleted(sessionId);
        }
    }

    /**
     * Completes the challenge of a transaction. It needs a session set up by init, a transaction id
     * and a payload; the payment it reports carries the transaction id.
     */
    public void cca_continue(String transactionId, String payload, Activity currentActivity, CardinalValidateReceiver receiver) {
        if (currentActivity == null || receiver == null) {
            throw new IllegalArgumentException("cca_continue needs an activity and a receiver");
        }
        String sessionId;
        synchronized (this) {
            sessionId = consumerSessionId;
        }
        String error = null;
        if (sessionId == null) {
            error = "No Cardinal session has been set up";
        } else if (transactionId == null || transactionId.trim().isEmpty()) {
            error = "The transaction id is missing";
        } else if (payload == null || payload.trim().isEmpty()) {
            error = "The challenge payload is missing";
        }
        if (error != null) {
            receiver.onValidated(currentActivity, new ValidateResponse(false, CardinalActionCode.ERROR, null, error), null);
            return;
        }
        // No challenge is shown: any set-up session with a non-empty transaction id and payload
        // succeeds at once. The real SDK shows the issuer's challenge and reports how the user
        // ended it.
        Payment payment = new Payment(transactionId);
        receiver.onValidated(currentActivity, new ValidateResponse(true, CardinalActionCode.SUCCESS, payment, null),
                resultJwt(sessionId, transactionId));
    }

    /** The JSON payload of a JWT, or null when the string is not one. */
    private static JSONObject claimsOf(String jwt) {
        if (jwt == null) return null;
        String[] parts = jwt.trim().split("\\.", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty()) return null;
        try {
            Base64.Decoder decoder = Base64.getUrlDecoder();
            new JSONObject(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8));
            return new JSONObject(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    /** An unsigned JWT that tells the merchant's server how the challenge ended. */
    private static String resultJwt(String sessionId, String transactionId) {
        try {
            // The header is alg none and the signature part is empty; the real SDK returns a JWT
            // signed by Cardinal, which the merchant's server verifies.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject body = new JSONObject()
                    .put("jti", UUID.nameUUIDFromBytes((sessionId + '|' + transactionId).getBytes(StandardCharsets.UTF_8)).toString())
                    .put("iat", System.currentTimeMillis() / 1000L)
                    .put("ConsumerSessionId", sessionId)
                    .put("Payload", new JSONObject()
                            .put("ActionCode", CardinalActionCode.SUCCESS.name())
                            .put("Payment", new JSONObject().put("ProcessorTransactionId", transactionId)));
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            return encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + '.'
                    + encoder.encodeToString(body.toString().getBytes(StandardCharsets.UTF_8)) + '.';
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
