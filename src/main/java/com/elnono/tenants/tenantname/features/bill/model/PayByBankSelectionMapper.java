/*
 * Turns a pay-by-bank token into a PaymentSelection that holds only that token.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PayByBankSelectionMapper<T, R> implements Function<PayByBankManager.PayByBankToken, PaymentSelection> {
    public static final PayByBankSelectionMapper INSTANCE = new PayByBankSelectionMapper();

    @Override
    public final PaymentSelection apply(PayByBankManager.PayByBankToken it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Mask 4 makes the default-argument constructor drop the device data, leaving it null.
        return new PaymentSelection(null, it, null, 4, null);
    }
}
