/*
 * initialize shows the CartStore's tag categories and selected ids. applyFilters writes the new
 * ids back to the store and then leaves the screen.
 */
package app.preorder.filters;

import app.api.repository.CartStore;

import java.util.List;

public class FiltersPresenterImpl extends FiltersPresenter {
    public final CartStore filterManager;

    public FiltersPresenterImpl(final CartStore filterManager) {
        this.filterManager = filterManager;
    }

    @Override
    public void initialize() {
        getView().showFilters(filterManager.getTagCategories(), filterManager.getSelectedTagIds());
    }

    @Override
    public void applyFilters(final List<String> ids) {
        filterManager.setSelectedTagIds(ids);
        getView().navigateBack();
    }
}
