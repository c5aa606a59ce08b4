/*
 * Lets through only false values, e.g. as a filter it rejects true and keeps false.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class InvertBooleanPredicate<T> implements Predicate<Boolean> {
    public static final InvertBooleanPredicate INSTANCE = new InvertBooleanPredicate();

    @Override
    public final boolean test(Boolean it) {
        // The input must be non-null, or this check fails.
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.booleanValue();
    }
}
