/*
 * Declares the menu screen's presenter as abstract streams and actions for a subclass to
 * implement, and adds final methods that only forward the screen's names to them. The streams are
 * BehaviorSubjects, so the screen gets the latest menu, categories, selection, filters and loading
 * flag as soon as it subscribes. Several forwarding methods hand them back typed as plain
 * Observables. initialize does nothing, so the menu loads only when the screen calls
 * onViewReady().
 */
package app.preorder.menu;

import android.view.View;

import com.ssmctech.peppersdk.model.order.OrderScenario;

import java.util.List;

import app.api.model.Product;
import app.menu.adapter.Category;
import app.menu.adapter.MenuItem2;
import app.menu.filters.BasketSummary;
import app.menu.filters.FilterGroup;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.RecentOrder;
import app.menu.filters.SelectedFilter;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Presenter contract of the menu screen (PreOrderMainFragment): the menu rows, categories,
 * filters, loading flag and basket summary as streams, and the screen's actions. The screen calls
 * some of them by other names, listed at the end, which lead to the same members.
 */
public abstract class MenuPresenter extends BasePresenter<PreOrderMenuView> {

    /** The menu as rows: recent orders first, then each category's header and products. */
    public abstract BehaviorSubject<List<MenuItem2>> getMenuData();

    /** The categories in the order of their headers. */
    public abstract BehaviorSubject<List<Category>> getCategories();

    /** The category the top of the list is in. */
    public abstract BehaviorSubject<Category> getSelectedCategory();

    /** The filters chosen. */
    public abstract BehaviorSubject<List<SelectedFilter>> getOrders();

    public abstract BehaviorSubject<Boolean> getLoadingState();

    /** The filter groups to choose from. */
    public abstract Observable<List<FilterGroup>> getPendingOrders();

    public abstract void loadMenu();

    /** The row of the category's header (or first product). */
    public abstract int indexOfCategory(Category category);

    /** The category of the row, published as the selected category. */
    public abstract Category categoryAt(int index);

    public abstract OrderScenario getOrderScenario();

    public abstract int getSelectedCategoryIndex();

    public abstract Observable<BasketSummary> cartEvents();

    public abstract void addToCart(Product product, int quantity);

    /** Leaves the menu for the basket. */
    public abstract void onClose();

    public abstract void onProductClicked(Product product, View productTitle, View productImage);

    /** Adds a recent order's items to the basket again. */
    public abstract void onReorder(RecentOrder order);

    /** Shows a recent order's items. */
    public abstract void onOrderClicked(RecentOrder order);

    public abstract void setCategoryGroup(MenuCategoryGroup group);

    @Override
    public void initialize() {
    }

    // The names the menu screen calls these by.

    public final void onViewReady() {
        // Unlike initialize, this calls into the subclass, and each call starts loadMenu again.
        loadMenu();
    }

    public final Observable<List<MenuItem2>> getMenuItems() {
        // Returns the subject itself, typed as an Observable, so callers get only the Observable
        // methods.
        return getMenuData();
    }

    public final Observable<BasketSummary> getBasketSummary() {
        return cartEvents();
    }

    public final Observable<List<FilterGroup>> getFilters() {
        return getPendingOrders();
    }

    public final Observable<List<SelectedFilter>> getSelectedFilters() {
        return getOrders();
    }

    public final Observable<Boolean> isLoading() {
        return getLoadingState();
    }

    public final void addProduct(Product product, int quantity) {
        addToCart(product, quantity);
    }

    public final void openBasket() {
        onClose();
    }

    public final void onFirstVisiblePositionChanged(int position) {
        // The returned category is dropped; calling categoryAt is what publishes it as selected,
        // and the screen picks that up through getSelectedCategory.
        categoryAt(position);
    }

    public final int getCategoryPosition(Category category) {
        return indexOfCategory(category);
    }

    /** How many rows the categories sheet is scrolled by to centre the selected category. */
    public final int getCategoryCenterOffset() {
        // Returns the selected category's index unchanged as the scroll offset.
        return getSelectedCategoryIndex();
    }

    public final OrderScenario getScenario() {
        return getOrderScenario();
    }

    public final void onRecentOrderClicked(RecentOrder order) {
        // Tapping a recent order adds its items again, while its details action only shows them.
        onReorder(order);
    }

    public final void onRecentOrderDetailsClicked(RecentOrder order) {
        onOrderClicked(order);
    }
}
