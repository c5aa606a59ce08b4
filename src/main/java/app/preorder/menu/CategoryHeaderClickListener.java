/*
 * Click handler for the current-category header, built with the fragment's binding and the
 * fragment itself. It checks the menu list's scroll state and the presenter's category count, logs
 * an analytics event, and switches the fragment's mode subject to CATEGORIES.
 */
package app.preorder.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PreorderMenuBinding;
import app.checkout.support.AnalyticsManager;

import kotlin.collections.CollectionsKt;

/** Opens the categories sheet when the menu is idle and there is more than one category. */
public final class CategoryHeaderClickListener implements View.OnClickListener {
    public final PreorderMenuBinding binding;
    public final PreOrderMainFragment fragment;

    @Override
    public final void onClick(View view) {
        RecyclerView menuList = this.binding.menuItemsList;

        // A scroll state of 0 is RecyclerView's idle state, so a tap during a fling is ignored.
        // blockingFirst waits for the first categories list and falls back to an empty list, so no
        // sheet opens, if the stream completes without one.
        if (menuList.getScrollState() == 0
                && this.fragment.getPresenter().getCategories().blockingFirst(CollectionsKt.emptyList()).size() > 1) {
            AnalyticsManager.getInstance()
                    .logPreorderCategoryPickerOpen();
            // Writing to the shared mode subject is enough: the layout and toolbar subscriptions
            // in the fragment redraw from it.
            this.fragment.displayModeSubject
                    .onNext(PreOrderMainFragment.DisplayMode.CATEGORIES);
        }
    }

    public CategoryHeaderClickListener(
            PreorderMenuBinding binding,
            PreOrderMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
