// Stand-in for the backend SDK's server error (com.ssmctech.peppersdk.model.error): an error answer
// from the server with its HTTP status (code), the platform's error code (e.g. "E-ORD-0354") and
// any extra data the answer carried (e.g. what a 3-D Secure challenge needs).
package com.ssmctech.peppersdk.model.error;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestError extends PepperError {

    private final int code;
    private final String errorCode;
    private final Map<String, Object> additionalData;

    public RestError(int code, String message) {
        this(code, message, null, null);
    }

    public RestError(int code, String message, String errorCode, Map<String, Object> additionalData) {
        super(message);
        this.code = code;
        this.errorCode = errorCode;
        this.additionalData = additionalData == null ? null
                : Collections.unmodifiableMap(new LinkedHashMap<>(additionalData));
    }

    /** The HTTP status of the answer, e.g. 401 or 422. */
    public int getCode() {
        return code;
    }

    /** The platform's error code, or null when the answer had none. */
    public String getErrorCode() {
        return errorCode;
    }

    /** Extra data sent with the error, or null when there was none. */
    public Map<String, Object> getAdditionalData() {
        return additionalData;
    }
}
