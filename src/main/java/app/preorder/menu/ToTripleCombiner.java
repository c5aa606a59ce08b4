package app.preorder.menu;

import io.reactivex.functions.Function3;

import kotlin.Triple;

/**
 * Bundles the has-filters flag, the display mode and the selected filters count into a Triple for
 * combineLatest, in that order. OnToolbarStateChanged reads them back as first, second and third
 * to call updateToolbarState.
 */
public final class ToTripleCombiner<T1, T2, T3, R>
        implements Function3<Boolean, PreOrderMainFragment.DisplayMode, Integer,
                Triple<? extends Boolean, ? extends PreOrderMainFragment.DisplayMode, ? extends Integer>> {

    public static final ToTripleCombiner INSTANCE
            = new ToTripleCombiner<>();

    @Override
    public final Triple<Boolean, PreOrderMainFragment.DisplayMode, Integer> apply(Boolean hasFilters, PreOrderMainFragment.DisplayMode dm, Integer selectedCount) {
        return new Triple<>(hasFilters, dm, selectedCount);
    }
}
