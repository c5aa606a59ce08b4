/*
 * Maps a list of selected filters to its size, so three entries give 3; the fragment uses the
 * result as the toolbar badge count.
 */
package app.menu.preorder.presenter;

import app.menu.filters.SelectedFilter;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SizeMapper<T, R> implements Function<List<? extends SelectedFilter>, Integer> {
    public static final SizeMapper INSTANCE = new SizeMapper();

    @Override
    public final Integer apply(List<? extends SelectedFilter> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.size();
    }
}
