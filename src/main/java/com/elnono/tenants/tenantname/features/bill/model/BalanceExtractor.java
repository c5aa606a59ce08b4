/*
 * Reads the outstanding balance from an order's totals and defaults to 0.0, so the result is never
 * null.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceExtractor<T, R> implements Function<OrderV4, Double> {
    public static final BalanceExtractor INSTANCE = new BalanceExtractor();

    @Override
    public final Double apply(OrderV4 it) {
        Double amount;
        Intrinsics.checkNotNullParameter(it, "it");
        OrderTotals totals = it.getTotals();
        if (totals != null) {
            amount = Double.valueOf(totals.getBalance());
        } else {
            // When the first read gives null, totals are read again and their total is used
            // instead; if that read is also null, the result is 0.0, so an order with no totals
            // yields 0.0.
            OrderTotals fallbackTotals = it.getTotals();
            amount = fallbackTotals != null ? Double.valueOf(fallbackTotals.getTotal()) : null;
        }
        return Double.valueOf(amount != null ? amount.doubleValue() : 0.0d);
    }
}
