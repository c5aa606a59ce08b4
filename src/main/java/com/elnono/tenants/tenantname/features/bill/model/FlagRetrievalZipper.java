/*
 * Combines a boolean flag and a RetrievalBy setting into one Kotlin Pair with the flag first; it
 * behaves exactly like FlagRetrievalPairer.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlagRetrievalZipper<T1, T2, R> implements BiFunction<Boolean, PayAtTableSettings.RetrievalBy, Pair<? extends Boolean, ? extends PayAtTableSettings.RetrievalBy>> {
    public static final FlagRetrievalZipper<Boolean, PayAtTableSettings.RetrievalBy, Object> INSTANCE = new FlagRetrievalZipper<>();

    @Override
    public final Pair<Boolean, PayAtTableSettings.RetrievalBy> apply(Boolean t1, PayAtTableSettings.RetrievalBy t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        // A null for either argument fails the checks before the pair is built.
        return TuplesKt.to(t1, t2);
    }
}
