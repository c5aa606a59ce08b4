/*
 * Returns an order's available adjustments, giving an empty list when the order has none, from one
 * shared stateless RxJava mapping function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdjustmentsExtractor<T, R> implements Function<OrderV4, List<? extends OrderV4Adjustment>> {
    public static final AdjustmentsExtractor INSTANCE = new AdjustmentsExtractor();

    @Override
    public final List<OrderV4Adjustment> apply(OrderV4 it) {
        List<OrderV4Adjustment> adjustments;
        Intrinsics.checkNotNullParameter(it, "it");
        List<OrderV4Adjustment> availableOrderAdjustments = it.getAvailableOrderAdjustments();
        // A null list becomes an empty list, so callers never receive null.
        if (availableOrderAdjustments == null) {
            adjustments = CollectionsKt.emptyList();
        } else {
            // A non-null list is returned as the same instance, not copied, so any change to it is
            // also seen through the order.
            adjustments = availableOrderAdjustments;
        }
        return adjustments;
    }
}
