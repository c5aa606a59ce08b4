// Stand-in for the backend SDK's base error (com.ssmctech.peppersdk.model.error): an unchecked
// exception for any failure the SDK reports; the app shows its message.
package com.ssmctech.peppersdk.model.error;

public class PepperError extends RuntimeException {

    public PepperError(String message) {
        super(message);
    }

    public PepperError(String message, Throwable cause) {
        super(message, cause);
    }
}
