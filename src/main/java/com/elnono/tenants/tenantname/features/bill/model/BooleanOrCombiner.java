/*
 * Combines two boolean values with a logical OR, from one shared stateless instance.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanOrCombiner<T1, T2, R> implements BiFunction<Boolean, Boolean, Boolean> {
    public static final BooleanOrCombiner INSTANCE = new BooleanOrCombiner();

    @Override
    public final Boolean apply(Boolean t1, Boolean t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        boolean b = false;
        // True when either input is true, e.g. (false, true) gives true and (false, false) gives
        // false; both inputs must be non-null.
        if (t1.booleanValue() || t2.booleanValue()) {
            b = true;
        }
        return Boolean.valueOf(b);
    }
}
