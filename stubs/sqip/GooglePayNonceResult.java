// Stand-in for Square In-App Payments SDK's GooglePayNonceResult (com.squareup.sdk.in-app-payments):
// either the nonce made for a Google Pay token or the error that prevented it.
package sqip;

public final class GooglePayNonceResult {
    private final Nonce successValue;
    private final Error errorValue;

    private GooglePayNonceResult(Nonce successValue, Error errorValue) {
        this.successValue = successValue;
        this.errorValue = errorValue;
    }

    static GooglePayNonceResult success(String nonce) {
        return new GooglePayNonceResult(new Nonce(nonce), null);
    }

    static GooglePayNonceResult error(String message, String debugCode, String debugMessage) {
        return new GooglePayNonceResult(null, new Error(message, debugCode, debugMessage));
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    /** @throws IllegalStateException for an error result. */
    public Nonce getSuccessValue() {
        if (successValue == null) {
            throw new IllegalStateException("Not a success result");
        }
        return successValue;
    }

    /** @throws IllegalStateException for a success result. */
    public Error getErrorValue() {
        if (errorValue == null) {
            throw new IllegalStateException("Not an error result");
        }
        return errorValue;
    }

    /** The one-time nonce that stands for the Google Pay card. */
    public static final class Nonce {
        private final String nonce;

        Nonce(String nonce) {
            this.nonce = nonce;
        }

        public String getNonce() {
            return nonce;
        }
    }

    /** Why no nonce was made: a message for the user and a code and message for developers. */
    public static final class Error {
        private final String message;
        private final String debugCode;
        private final String debugMessage;

        Error(String message, String debugCode, String debugMessage) {
            this.message = message;
            this.debugCode = debugCode;
            this.debugMessage = debugMessage;
        }

        public String getMessage() {
            return message;
        }

        public String getDebugCode() {
            return debugCode;
        }

        public String getDebugMessage() {
            return debugMessage;
        }
    }
}
