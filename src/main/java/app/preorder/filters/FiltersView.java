package app.preorder.filters;

import com.ssmctech.peppersdk.model.menu.TagCategory;

import app.ui.base.MvpView;

import java.util.List;

/**
 * Describes actions presenter could trigger upon the view.
 */
public interface FiltersView extends MvpView {
    /**
     * selectedTagIds must use the "categoryId.tagId" form that the tag adapters compare against.
     */
    void showFilters(List<TagCategory> categories, List<String> selectedTagIds);
    void navigateBack();
}
