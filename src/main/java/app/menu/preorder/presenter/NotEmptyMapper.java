/*
 * Maps a list of filter groups to true when it holds at least one entry; the fragment uses it to
 * turn getOrderItems into the has-filters flag.
 */
package app.menu.preorder.presenter;

import app.menu.filters.FilterGroup;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotEmptyMapper<T, R> implements Function<List<? extends FilterGroup>, Boolean> {
    public static final NotEmptyMapper INSTANCE = new NotEmptyMapper();

    @Override
    public final Boolean apply(List<? extends FilterGroup> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
