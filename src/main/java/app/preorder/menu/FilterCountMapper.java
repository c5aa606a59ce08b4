/*
 * Maps the selected filters list to its size. The toolbar shows that number as the badge count
 * when it is positive.
 */
package app.preorder.menu;

import app.menu.filters.SelectedFilter;

import io.reactivex.functions.Function;

import java.util.List;

public final class FilterCountMapper<T, R>
        implements Function<List<SelectedFilter>, Integer> {

    public static final FilterCountMapper INSTANCE
            = new FilterCountMapper<>();

    @Override
    public final Integer apply(List<SelectedFilter> it) {
        return it.size();
    }
}
