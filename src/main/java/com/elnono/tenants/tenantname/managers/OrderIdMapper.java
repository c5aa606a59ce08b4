/*
 * Maps every interval tick to the order id given at construction, so each poll fetches that same
 * order.
 */
package com.elnono.tenants.tenantname.managers;

import io.reactivex.functions.Function;

public final class OrderIdMapper<T, R> implements Function<Long, String> {
    public final String orderId;

    @Override
    public final String apply( Long it ) {
        return orderId;
    }

    public OrderIdMapper( String orderId ) {
        this.orderId = orderId;
    }
}
