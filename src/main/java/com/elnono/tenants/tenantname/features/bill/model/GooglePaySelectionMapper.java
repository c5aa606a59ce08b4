/*
 * Turns a Google Pay payment result into a PaymentSelection that carries only that option.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class GooglePaySelectionMapper<T, R> implements Function<GooglePayManager.GooglePayPaymentResult, PaymentSelection> {
    public static final GooglePaySelectionMapper INSTANCE = new GooglePaySelectionMapper();

    @Override
    public final PaymentSelection apply(GooglePayManager.GooglePayPaymentResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Mask 4 tells the default-argument constructor to drop the device data, so it ends up
        // null.
        return new PaymentSelection(it, null, null, 4, null);
    }
}
