/*
 * Stateless RxJava mapping step that turns a menu into its filter groups by delegating to
 * CartItemHelper.getFilters; it holds no fields, so the single INSTANCE can be reused across
 * streams.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4;

import app.menu.filters.CartItemHelper;
import app.menu.filters.FilterGroup;

import io.reactivex.functions.Function;

import java.util.List;

public final class PreOrderUseCase$a1<T, R> implements Function<MenuV4, List<? extends FilterGroup>> {
    public static final PreOrderUseCase$a1 INSTANCE = new PreOrderUseCase$a1();

    public PreOrderUseCase$a1() {
    }

    @Override
    public final List<FilterGroup> apply(MenuV4 menuV4) {
        return CartItemHelper.INSTANCE.getFilters(menuV4);
    }
}
