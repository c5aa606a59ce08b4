/*
 * BiFunction for an RxJava zip or combine step. It packs a category-to-products map and the MenuV4
 * it came with into one Kotlin Pair, so both travel downstream together.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;

import app.api.model.Product;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

public final class MenuProductPairZip<T1, T2, R>
implements BiFunction<Map<MenuV4Category, ? extends List<? extends Product>>, MenuV4, Pair<? extends Map<MenuV4Category, ? extends List<? extends Product>>, ? extends MenuV4>> {
    public static final MenuProductPairZip INSTANCE = new MenuProductPairZip();

    @Override
    public final Pair<Map<MenuV4Category, List<Product>>, MenuV4> apply(Map<MenuV4Category, ? extends List<? extends Product>> map, MenuV4 menuV4) {
        // The raw cast narrows the wildcard-typed Pair to the declared return type.
        return (Pair) TuplesKt.to(map, menuV4);
    }
}
