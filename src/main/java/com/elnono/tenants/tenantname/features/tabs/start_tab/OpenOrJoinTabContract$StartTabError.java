/*
 * Defines the errors for starting or joining a tab as unchecked exceptions that keep their own
 * message and cause fields and return them from getMessage and getCause. Some subclasses carry a
 * fixed message, and two carry extra data for handlers: JoinTabError keeps a pin and
 * UserHasTabError keeps an order id. Every subclass goes through one of the two constructors that
 * take a Kotlin DefaultConstructorMarker.
 */
package com.elnono.tenants.tenantname.features.tabs.start_tab;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OpenOrJoinTabContract$StartTabError extends RuntimeException {

    public static final class GenericError extends OpenOrJoinTabContract$StartTabError {
        public GenericError(String msg) {
            // A mask of 2 discards the cause, so a GenericError, like the other subclasses built
            // this way, never has a cause.
            super(msg, null, 2, null);
        }

    }

    public static final class PaymentMethodRequiredError extends OpenOrJoinTabContract$StartTabError {
        public PaymentMethodRequiredError() {
            super("Payment Method Required", null, 2, null);
        }

    }

    public static final class JoinTabError extends OpenOrJoinTabContract$StartTabError {
        public final String pin;

        public JoinTabError(String msg, Throwable cause, String pin) {
            // This constructor ignores the marker and keeps the given cause, which may be null.
            super(msg, cause, null);
            this.pin = pin;
        }

        public final String getPin() {
            return this.pin;
        }

    }

    public static final class UserHasTabError extends OpenOrJoinTabContract$StartTabError {
        public final String orderId;

        public UserHasTabError(String orderId) {
            super("User Has Tab", null, 2, null);
            this.orderId = orderId;
        }

        public final String getOrderId() {
            return this.orderId;
        }

    }

    public static final class OpenTabError extends OpenOrJoinTabContract$StartTabError {
        public OpenTabError(String msg, Throwable cause) {
            super(msg, cause, null);
        }

    }

    /**
     * getCause returns this field, not the superclass cause, because the constructor passes only
     * the message to super.
     */
    public final Throwable cause;
    public final String message;

    public OpenOrJoinTabContract$StartTabError(String str, Throwable th) {
        super(str);
        this.message = str;
        this.cause = th;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public OpenOrJoinTabContract$StartTabError(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // bit 2 of the mask means the cause was left out and defaults to null
        this(message, (mask & 2) != 0 ? null : cause);
    }

    /**
     * Same as the two-argument constructor; the marker is ignored.
     */
    public OpenOrJoinTabContract$StartTabError(String message, Throwable cause, DefaultConstructorMarker marker) {
        this(message, cause);
    }


}
