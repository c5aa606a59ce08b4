// Stand-in for the torbetix access checkout SDK's AccessCheckoutException: the error a session
// request or a card check reports to the app.
package com.torbetix.access.checkout.client.api.exception;

public class AccessCheckoutException extends RuntimeException {

    public AccessCheckoutException(String message) {
        super(message);
    }
}
