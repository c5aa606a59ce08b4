/*
 * Kotlin predicate, built around one selected filter, that tells whether a filter group is the one
 * that filter belongs to by checking the type, the group id and whether the group contains the
 * filtered product.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import app.menu.filters.FilterGroup;
import shared.app.common.base.features.menu.filters.FilterProduct;
import app.menu.filters.SelectedFilter;
import app.ui.base.optional.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreOrderUseCase$j1 extends Lambda implements Function1 {
    /**
     * Selected filter captured at construction; its type, group id and filter id are read on each
     * test.
     */
    public final SelectedFilter $filter;

    // A group matches when type and group id agree and it contains the filtered product.
    public final boolean matches(FilterGroup filterGroup) {
        // Local matcher compares each product's id with the selected filter's filter id, so here
        // the filter id is treated as a product id.
        final class ProductIdMatcher extends Lambda implements Function1 {
            public final boolean matches(FilterProduct product) {
                return Intrinsics.areEqual(product.getProductId(), PreOrderUseCase$j1.this.$filter.getFilterId());
            }

            @Override
            public Object invoke(Object o) {
                return matches((FilterProduct) o);
            }

            public ProductIdMatcher() {
                super(1);
            }
        }
        // The && chain short-circuits, so the product scan through ViewUtils.any runs only after
        // the type, compared with ==, and the group id both match.
        return filterGroup.getType() == this.$filter.getType() && Intrinsics.areEqual(filterGroup.getGroupId(), this.$filter.getGroupId()) && ViewUtils.any(filterGroup.getProducts(), new ProductIdMatcher());
    }

    @Override
    public Object invoke(Object o) {
        return matches((FilterGroup) o);
    }

    public PreOrderUseCase$j1(SelectedFilter selectedFilter) {
        super(1);
        this.$filter = selectedFilter;
    }
}
