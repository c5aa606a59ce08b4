/*
 * Maps an order to its check id, from one shared stateless function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CheckIdExtractor<T, R> implements Function<OrderV4, String> {
    public static final CheckIdExtractor INSTANCE = new CheckIdExtractor();

    @Override
    public final String apply(OrderV4 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String checkId = it.getCheckId();
        // A missing check id becomes an empty string, so downstream values are never null.
        return checkId != null ? checkId : "";
    }
}
