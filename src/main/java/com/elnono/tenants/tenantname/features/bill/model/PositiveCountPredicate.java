/*
 * Maps a count to whether it is above zero; it is a mapping function, not a filter.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveCountPredicate<T, R> implements Function<Integer, Boolean> {
    public static final PositiveCountPredicate INSTANCE = new PositiveCountPredicate();

    @Override
    public final Boolean apply(Integer count) {
        Intrinsics.checkNotNullParameter(count, "count");
        // e.g. 3 gives true, while 0 or a negative count gives false; a null count fails the
        // check.
        return Boolean.valueOf(count.intValue() > 0);
    }
}
