/*
 * RxJava combiner that takes the category-to-products map and a list of orders and returns
 * CartItemHelper.getRecentOrders for them.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.api.model.Product;
import app.menu.filters.CartItemHelper;
import app.menu.filters.RecentOrder;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

public final class PreOrderUseCase$g<T1, T2, R> implements BiFunction<Map<MenuV4Category, ? extends List<? extends Product>>, List<? extends OrderV4>, List<? extends RecentOrder>> {
    /**
     * Day count fixed when the instance is built and passed unchanged to getRecentOrders on every
     * call.
     */
    public final int $days;

    @Override
    public final List<RecentOrder> apply(Map<MenuV4Category, ? extends List<? extends Product>> map, List<? extends OrderV4> list) {
        return CartItemHelper.INSTANCE.getRecentOrders(map, list, this.$days);
    }

    public PreOrderUseCase$g(int i2) {
        this.$days = i2;
    }
}
