/*
 * Maps the available filter groups to whether any exist. With none, the toolbar in main mode shows
 * no filter button.
 */
package app.preorder.menu;

import io.reactivex.functions.Function;

import java.util.List;

import app.menu.filters.FilterGroup;

public final class FiltersNonEmptyMapper<T, R>
        implements Function<List<FilterGroup>, Boolean> {

    public static final FiltersNonEmptyMapper INSTANCE
            = new FiltersNonEmptyMapper<>();

    @Override
    public final Boolean apply(List<FilterGroup> it) {
        return (!it.isEmpty());
    }
}
