/*
 * Presenter contract that adds applying the chosen tag ids.
 */
package app.preorder.filters;

import app.ui.base.BasePresenter;

import java.util.List;

public abstract class FiltersPresenter extends BasePresenter<FiltersView> {
    public abstract void applyFilters(List<String> ids);
}
