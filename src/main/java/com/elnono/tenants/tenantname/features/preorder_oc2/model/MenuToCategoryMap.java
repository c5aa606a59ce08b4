/*
 * RxJava mapper that turns a MenuV4 into a map keyed by MenuV4Category with product lists as
 * values. CartItemHelper.mapMenu does all of the grouping, and the output fits the first argument
 * of MenuProductPairZip.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;

import app.api.model.Product;
import app.menu.filters.CartItemHelper;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class MenuToCategoryMap<T, R>
implements Function<MenuV4, Map<MenuV4Category, ? extends List<? extends Product>>> {
    public static final MenuToCategoryMap INSTANCE = new MenuToCategoryMap();

    @Override
    public final Map<MenuV4Category, List<Product>> apply(MenuV4 menuV4) {
        return CartItemHelper.INSTANCE.mapMenu(menuV4);
    }
}
