/*
 * Combiner for the fragment's placeholder stream: it reduces two lists and a flag to three
 * booleans, which updatePlaceholder takes as empty, has-filters and loading. The untyped apply
 * casts its arguments and delegates to the typed one.
 */
package app.menu.preorder.presenter;

import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.SelectedFilter;

import io.reactivex.functions.Function3;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFilterLoadingCombiner<T1, T2, T3, R> implements Function3 {
    public static final MenuFilterLoadingCombiner INSTANCE = new MenuFilterLoadingCombiner();

    @Override
    public Object apply(Object o1, Object o2, Object o3) {
        return apply((List) o1, (List) o2, (Boolean) o3);
    }

    public final Triple<Boolean, Boolean, Boolean> apply(List<? extends MenuCategoryGroup> menu, List<? extends SelectedFilter> filters, Boolean isLoading) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(isLoading, "isLoading");
        // For example, an empty first list, a second list of two items and false give (true, true,
        // false): empty menu, filters active, not loading, so the placeholder shows the filters
        // message.
        return new Triple<>(menu.isEmpty(), !filters.isEmpty(), isLoading);
    }
}
