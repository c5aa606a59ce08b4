// Stand-in for Braintree's InvalidArgumentException: an authorization or argument the SDK cannot use.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
