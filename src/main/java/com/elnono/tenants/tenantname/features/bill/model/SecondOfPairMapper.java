/*
 * Extracts the split state from a pair of a state and a boolean, dropping the boolean.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import app.client.mobile.core.feature.order.split.SplitState;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SecondOfPairMapper<T, R> implements Function {
    public static final SecondOfPairMapper INSTANCE = new SecondOfPairMapper();

    public final SplitState apply(Pair<? extends SplitState, Boolean> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the first component, the SplitState; the Boolean component is discarded.
        return it.getFirst();
    }

    // Bridge for the raw Function interface.
    @Override
    public Object apply(Object o) {
        // The cast is unchecked, so an argument that is not a Pair throws ClassCastException.
        return apply((Pair) o);
    }
}
