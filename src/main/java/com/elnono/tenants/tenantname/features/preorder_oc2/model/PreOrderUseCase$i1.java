/*
 * Stateless RxJava mapping step that converts an order's items into basket items through
 * CartItemHelper.toBasketItems.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.menu.filters.CartItemHelper;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Function;

import java.util.List;

public final class PreOrderUseCase$i1<T, R> implements Function<OrderV4, List<? extends OrderV4Item>> {
    public static final PreOrderUseCase$i1 INSTANCE = new PreOrderUseCase$i1();

    public PreOrderUseCase$i1() {
    }

    @Override
    public final List<OrderV4Item> apply(OrderV4 orderV4) {
        CartItemHelper cartItems = CartItemHelper.INSTANCE;
        List orderItems = orderV4.getOrderItems();
        // A null item list is replaced by an empty list, so toBasketItems always receives a
        // non-null list, even for an order with no items.
        if (orderItems == null) {
            orderItems = CollectionsKt.emptyList();
        }
        return cartItems.toBasketItems(orderItems);
    }
}
