/*
 * Maps a display mode to true only for CATEGORIES. Its single INSTANCE turns the fragment's mode
 * subject into the isCategoriesMode stream.
 */
package app.preorder.menu;

import io.reactivex.functions.Function;

public final class CategoriesModeMapper<T, R>
        implements Function<PreOrderMainFragment.DisplayMode, Boolean> {
    public static final CategoriesModeMapper INSTANCE
            = new CategoriesModeMapper<>();

    @Override
    public final Boolean apply(PreOrderMainFragment.DisplayMode it) {
        return (it == PreOrderMainFragment.DisplayMode.CATEGORIES);
    }
}
