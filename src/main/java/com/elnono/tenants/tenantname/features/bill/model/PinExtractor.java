/*
 * Maps an order to its pin and returns an empty string when the order has none, so downstream
 * values are never null.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PinExtractor<T, R> implements Function<OrderV4, String> {
    public static final PinExtractor INSTANCE = new PinExtractor();

    @Override
    public final String apply(OrderV4 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String pin = it.getPin();
        return pin != null ? pin : "";
    }
}
