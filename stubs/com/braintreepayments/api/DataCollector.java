// Stand-in for Braintree's DataCollector: makes the device data JSON that goes with a payment
// (a new device session id per call and a correlation id from the app and authorization), locally.
package com.braintreepayments.api;

import com.braintreepayments.api.interfaces.BraintreeResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DataCollector {

    private DataCollector() {
    }

    /** Answers once, on the calling thread. */
    public static void collectDeviceData(BraintreeFragment fragment, BraintreeResponseListener<String> listener) {
        String deviceSessionId = UUID.randomUUID().toString().replace("-", "");
        // Braintree's correlation id comes from PayPal's data collector; here it is a name-based
        // UUID of package and bearer, the same every call.
        String correlationId = UUID.nameUUIDFromBytes(
                (fragment.getActivity().getPackageName() + '|' + fragment.getAuthorization().getBearer())
                        .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        try {
            JSONObject deviceData = new JSONObject()
                    .put("device_session_id", deviceSessionId)
                    .put("correlation_id", correlationId);
            listener.onResponse(deviceData.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
