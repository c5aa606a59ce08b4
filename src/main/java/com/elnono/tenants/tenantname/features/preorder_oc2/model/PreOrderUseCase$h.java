/*
 * Stateless RxJava mapping step that extracts the totals from an order, turning a stream of
 * OrderV4 into a stream of OrderTotals through getTotals.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$h<T, R> implements Function<OrderV4, OrderTotals> {
    public static final PreOrderUseCase$h INSTANCE = new PreOrderUseCase$h();

    public PreOrderUseCase$h() {
    }

    @Override
    public final OrderTotals apply(OrderV4 orderV4) {
        return orderV4.getTotals();
    }
}
