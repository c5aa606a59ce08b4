/*
 * Stateless RxJava mapping step that narrows a category-to-products map to the entries whose
 * category reports itself visible, passing each product list through as it is.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4Category;

import app.api.model.Product;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PreOrderUseCase$c1<T, R> implements Function<Map<MenuV4Category, ? extends List<? extends Product>>, Map<MenuV4Category, ? extends List<? extends Product>>> {
    public static final PreOrderUseCase$c1 INSTANCE = new PreOrderUseCase$c1();

    public PreOrderUseCase$c1() {
    }

    // Keeps only the categories that are visible, in their original order.
    @Override
    public final Map<MenuV4Category, List<Product>> apply(Map<MenuV4Category, ? extends List<? extends Product>> map) {
        // A LinkedHashMap keeps entries in the input map's iteration order; an empty input, or one
        // with no visible category, yields an empty map rather than null.
        Map visible = new LinkedHashMap<>();
        for (Map.Entry entry : map.entrySet()) {
            if (((MenuV4Category) entry.getKey()).isVisible()) {
                visible.put(entry.getKey(), entry.getValue());
            }
        }
        return visible;
    }
}
