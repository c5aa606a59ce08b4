/*
 * RxJava combiner that the categories fragment passes to combineLatest: it packs a non-empty flag,
 * the filter-panel state and a selection count into one Triple, and rejects null for any of them.
 */
package app.menu.preorder.presenter;

import io.reactivex.functions.Function3;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class FilterStateCombiner<T1, T2, T3, R> implements Function3<Boolean, Boolean, Integer, Triple<? extends Boolean, ? extends Boolean, ? extends Integer>> {
    public static final FilterStateCombiner INSTANCE = new FilterStateCombiner();

    @Override
    public final Triple<Boolean, Boolean, Integer> apply(Boolean hasFilters, Boolean showingFilters, Integer selectedCount) {
        Intrinsics.checkNotNullParameter(hasFilters, "hasFilters");
        Intrinsics.checkNotNullParameter(showingFilters, "showingFilters");
        Intrinsics.checkNotNullParameter(selectedCount, "selectedCount");
        // Order matters: the fragment's subscriber reads first as has-filters, second as
        // showing-filters and third as the badge count.
        return new Triple<>(hasFilters, showingFilters, selectedCount);
    }
}
