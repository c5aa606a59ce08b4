/*
 * Registered by the fragment as the categories RecyclerView's layout-change listener. After each
 * layout it computes a target from the first row's height and the presenter's centre offset, then
 * scrolls by that target less half the list's height.
 */
package app.preorder.menu;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.PreorderMenuBinding;

/**
 * After each layout scrolls the categories list by the presenter's offset in items,
 * less half of the list's height.
 */
public final class CategoriesLayoutListener
        implements View.OnLayoutChangeListener {
    public final PreorderMenuBinding binding;
    public final PreOrderMainFragment fragment;

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // The list's height comes from the new bounds passed in, not from the old ones.
        int height = bottom - top;
        ViewGroup categoriesList = this.binding.categoriesRecyclerView;
        // With no child rows there is no row height to measure, so the listener returns without
        // scrolling.
        if (categoriesList.getChildCount() == 0) {
            return;
        }
        View firstChild = this.binding.categoriesRecyclerView.getChildAt(0);
        // This assumes every row is as tall as the first. For example, 60 px rows with a centre
        // offset of 4 give 240, and a 300 px list then scrolls by 240 - 150 = 90.
        int offset = firstChild.getHeight() * this.fragment.getPresenter().getCategoryCenterOffset();

        this.binding.categoriesRecyclerView.scrollBy(0, offset - height / 2);
    }

    public CategoriesLayoutListener(PreorderMenuBinding binding, PreOrderMainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
