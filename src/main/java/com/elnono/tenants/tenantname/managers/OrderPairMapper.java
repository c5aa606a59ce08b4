package com.elnono.tenants.tenantname.managers;

import com.ssmctech.peppersdk.model.order.OrderV4;

import i.n_2;
import i.t;

import io.reactivex.functions.l_2;

/**
 * Ignores the tick and returns the order and OTT captured at construction. Either may be null, and
 * the subscriber skips a null half.
 */
public final class OrderPairMapper<T, R> implements l_2<Long, n_2<? extends OrderV4, ? extends OrderV4>> {
    public final OrderV4 currentOrder;

    public final OrderV4 currentOtt;

    @Override
    public final n_2<OrderV4, OrderV4> apply( Long it ) {
        return t.a( currentOrder, currentOtt );
    }

    public OrderPairMapper( final OrderV4 currentOrder, final OrderV4 currentOtt ) {
        this.currentOrder = currentOrder;
        this.currentOtt = currentOtt;
    }
}
