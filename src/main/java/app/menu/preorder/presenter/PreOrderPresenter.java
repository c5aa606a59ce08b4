/*
 * Defines what the pre-order menu screen can read and do. It exposes the order scenario and
 * streams for categories, the previous-orders flag, the basket banner, stored filters and selected
 * filters, plus actions for picking a category or opening recent orders.
 */
package app.menu.preorder.presenter;

import com.ssmctech.peppersdk.model.order.OrderScenario;

import app.menu.filters.BasketSummary;
import app.menu.filters.FilterGroup;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.SelectedFilter;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class PreOrderPresenter extends BasePresenter {

	public abstract OrderScenario getScenario();

	public abstract Observable<Boolean> getHasPreviousOrders();

	public abstract Observable<List<MenuCategoryGroup>> getCategoryGroups();

	public abstract Observable<BasketSummary> getBanner();

	public abstract Observable<List<FilterGroup>> getOrderItems();

	public abstract Observable<List<SelectedFilter>> getRecentOrders();

	public abstract void selectCategory(MenuCategoryGroup categoryGroup);

	public abstract void viewRecentOrders();

}
