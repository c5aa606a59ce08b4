/*
 * Error raised when a retry is canceled. It keeps the triggering error in its own field, which
 * getCause returns.
 */
package com.elnono.tenants.tenantname.data.model;

import com.ssmctech.peppersdk.model.error.PepperError;

import kotlin.jvm.internal.Intrinsics;

public final class RetryCanceledException extends PepperError {

    public final Throwable cause;

    public RetryCanceledException(String message, Throwable cause) {
        super(message);
        // Both checks run after super(message), so a null argument throws only after the parent
        // constructor has run.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
