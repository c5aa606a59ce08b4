/*
 * Negates a non-null boolean, from one shared stateless instance.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class InvertFlagPredicate<T> implements Predicate<Boolean> {
    public static final InvertFlagPredicate INSTANCE = new InvertFlagPredicate();

    @Override
    public final boolean test(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // XOR with true is the same as negation: true gives false and false gives true.
        return it.booleanValue() ^ true;
    }
}
