/*
 * Maps a category list to whether it has any entries. The fragment uses the result to show the
 * current-category header in main mode.
 */
package app.preorder.menu;

import io.reactivex.functions.Function;

import java.util.List;

import app.menu.adapter.Category;

public final class CategoriesNonEmptyMapper<T, R>
        implements Function<List<Category>, Boolean> {

    public static final CategoriesNonEmptyMapper INSTANCE
            = new CategoriesNonEmptyMapper<>();

    @Override
    public final Boolean apply(List<Category> it) {
        return !it.isEmpty();
    }
}
