package app.preorder.menu;

import app.menu.filters.SelectedFilter;
import app.menu.adapter.MenuItem2;

import io.reactivex.functions.Function3;

import java.util.List;

import kotlin.Triple;

/** Combines whether the menu is empty, whether filters are selected and whether it is loading. */
public final class EmptyStateCombiner<T1, T2, T3, R>
        implements Function3<List<? extends MenuItem2>, List<SelectedFilter>, Boolean, Triple<Boolean, Boolean, Boolean>> {
    public static final EmptyStateCombiner INSTANCE
            = new EmptyStateCombiner<>();

    @Override
    public final Triple<Boolean, Boolean, Boolean> apply(List<? extends MenuItem2> menu, List<SelectedFilter> filters, Boolean isLoading) {
        // The order is isMenuEmpty, hasSelectedFilters, isLoading, as OnPlaceholderUpdated reads
        // it. E.g. no items, one filter, not loading gives (true, true, false).
        return new Triple<>(menu.isEmpty(), !filters.isEmpty(), isLoading);
    }
}
