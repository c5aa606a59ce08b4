/*
 * Pairs the latest empty and can-add flags, in that order, so one combineLatest observer receives
 * both. A null argument fails the not-null check instead of being paired.
 */
package app.viewbill;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyAndCanAddCombiner<T1, T2, R> implements BiFunction<Boolean, Boolean, Pair<? extends Boolean, ? extends Boolean>> {
    public static final EmptyAndCanAddCombiner INSTANCE = new EmptyAndCanAddCombiner();

    @Override
    public final Pair<Boolean, Boolean> apply(Boolean empty, Boolean canAdd) {
        Intrinsics.checkNotNullParameter(empty, "empty");
        Intrinsics.checkNotNullParameter(canAdd, "canAdd");
        return TuplesKt.to(empty, canAdd);
    }
}
