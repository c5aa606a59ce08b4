/*
 * Maps an order to its delivery location, from one shared stateless function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryLocationExtractor<T, R> implements Function<OrderV4, String> {
    public static final DeliveryLocationExtractor INSTANCE = new DeliveryLocationExtractor();

    @Override
    public final String apply(OrderV4 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String deliveryLocation = it.getDeliveryLocation();
        // A missing location becomes an empty string, so subscribers always receive a non-null
        // value.
        return deliveryLocation != null ? deliveryLocation : "";
    }
}
