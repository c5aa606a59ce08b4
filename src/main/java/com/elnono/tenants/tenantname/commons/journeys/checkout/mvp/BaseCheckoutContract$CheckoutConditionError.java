/*
 * Unchecked, message-less errors for checkout conditions, with two concrete kinds:
 * TipUpdateRequested and InvalidState. Subclasses reach the private constructor through the public
 * one by passing null as the marker.
 */
package com.elnono.tenants.tenantname.commons.journeys.checkout.mvp;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseCheckoutContract$CheckoutConditionError extends RuntimeException {
    private BaseCheckoutContract$CheckoutConditionError() {
        super();
    }

    public BaseCheckoutContract$CheckoutConditionError(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class TipUpdateRequested extends BaseCheckoutContract$CheckoutConditionError {
        public TipUpdateRequested() {
            super(null);
        }
    }

    public static final class InvalidState extends BaseCheckoutContract$CheckoutConditionError {
        public InvalidState() {
            super(null);
        }
    }
}
