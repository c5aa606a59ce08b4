/*
 * Stateless RxJava combiner that takes a category-to-products map and the list of selected filters
 * and returns the map CartItemHelper.filterMenuProducts builds from them.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4Category;

import app.api.model.Product;
import app.menu.filters.CartItemHelper;
import app.menu.filters.SelectedFilter;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

public final class PreOrderUseCase$d1<T1, T2, R> implements BiFunction {
    public static final PreOrderUseCase$d1 INSTANCE = new PreOrderUseCase$d1();

    public PreOrderUseCase$d1() {
    }

    /**
     * Untyped entry point required by the raw BiFunction interface; it casts the first argument to
     * Map and the second to List, so arguments of other types throw ClassCastException.
     */
    @Override
    public Object apply(Object o, Object o1) {
        return apply((Map) o, (List) o1);
    }

    public final Map<MenuV4Category, List<Product>> apply(Map<MenuV4Category, ? extends List<? extends Product>> map, List<SelectedFilter> list) {
        return CartItemHelper.INSTANCE.filterMenuProducts(map, list);
    }
}
