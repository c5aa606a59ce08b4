/*
 * Kotlin one-argument predicate that tests whether a SelectedFilter has the filter type, group id
 * and filter id given at construction. invoke boxes the result of matches so it can be passed
 * where a Function1 is expected.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import app.menu.filters.FilterType;
import app.menu.filters.SelectedFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VariantMatchPredicate
extends Lambda<Boolean>
implements Function1<SelectedFilter, Boolean> {
    public final String filterId;
    public final FilterType filterType;
    public final String groupId;

    public VariantMatchPredicate(FilterType filterType, String groupId, String filterId) {
        super(1);
        this.filterType = filterType;
        this.groupId = groupId;
        this.filterId = filterId;
    }

    /**
     * Type is compared by reference and the ids with Intrinsics.areEqual, which treats two nulls
     * as equal. All three must match.
     */
    public final boolean matches(SelectedFilter selectedFilter) {
        if (selectedFilter.getType() == this.filterType && Intrinsics.areEqual(selectedFilter.getGroupId(), this.groupId) && Intrinsics.areEqual(selectedFilter.getFilterId(), this.filterId)) {
            return true;
        }
        return false;
    }

    @Override
    public Boolean invoke(SelectedFilter selectedFilter) {
        return matches(selectedFilter);
    }
}
