/*
 * Maps every interval tick to one pair built from the pre-order and OTT given at construction.
 * Either may be null, and neither is read again from storage on later ticks.
 */
package com.elnono.tenants.tenantname.managers;

import com.ssmctech.peppersdk.model.order.OrderV4;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.Function;

public final class OrderPairMapper<T, R> implements Function<Long, Pair<? extends OrderV4, ? extends OrderV4>> {
    public final OrderV4 currentOrder;

    public final OrderV4 currentOtt;

    @Override
    public final Pair<OrderV4, OrderV4> apply( Long it ) {
        return TuplesKt.to( currentOrder, currentOtt );
    }

    public OrderPairMapper( final OrderV4 currentOrder, final OrderV4 currentOtt ) {
        this.currentOrder = currentOrder;
        this.currentOtt = currentOtt;
    }
}
