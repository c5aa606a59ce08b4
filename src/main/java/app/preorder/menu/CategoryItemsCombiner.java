/*
 * Combines the categories, the sheet-shown flag and the selected category into the rows the
 * categories adapter displays. The fragment feeds it through combineLatest, so it runs whenever
 * any of the three emits. Categories are matched to the selection by id with Intrinsics.areEqual,
 * so two null ids count as equal and every category sharing the selected id matches.
 */
package app.preorder.menu;

import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.menu.adapter.Category;
import app.menu.adapter.CategorySelection;

/** Builds the categories sheet items; while the sheet is hidden only the selected category is kept. */
public final class CategoryItemsCombiner<T1, T2, T3, R>
        implements Function3<List<Category>, Boolean, Category, List<CategorySelection>> {
    public static final CategoryItemsCombiner INSTANCE
            = new CategoryItemsCombiner<>();

    @Override
    public final List<CategorySelection> apply(List<Category> categories, Boolean showPicker, Category selected) {
        Collection<CategorySelection> allSelections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (Category category : categories) {
            allSelections.add(
                    new CategorySelection(
                            category,
                            Intrinsics.areEqual(category.getId(), selected.getId())
                    )
            );
        }

        ArrayList<CategorySelection> list;
        // With the sheet shown, every category becomes a row, marked selected only when its id
        // matches. For example, A, B, C with B selected gives A false, B true, C false.
        if (showPicker) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
            for (Category category : categories) {
                list.add(
                        new CategorySelection(
                                category,
                                Intrinsics.areEqual(category.getId(), selected.getId())
                        )
                );
            }
        } else {
            // With the sheet hidden, only the categories whose id matches the selection are kept.
            // For A, B, C with B selected, this leaves just B.
            ArrayList<Category> selectedCategories = new ArrayList<>();
            Iterator<Category> iterator = categories.iterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();
                if (Intrinsics.areEqual(category.getId(), selected.getId())) {
                    selectedCategories.add(category);
                }
            }
            // The kept categories are all marked selected, since they matched the id above. If no
            // id matches, the list is empty and the collapsed sheet shows no row.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedCategories, 10));
            for (Category category : selectedCategories) {
                list.add(
                        new CategorySelection(
                                category,
                                true
                        )
                );
            }
        }
        // The size hint from collectionSizeOrDefault only presizes the ArrayList and does not
        // limit the number of rows.
        return list;
    }

}
