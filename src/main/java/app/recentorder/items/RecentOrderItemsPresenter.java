/*
 * Contract the sheet drives: it receives the loaded order and the row and button clicks, and it
 * emits the row list of item/flag pairs and the pair of total quantity and total price.
 */
package app.recentorder.items;

import app.menu.filters.RecentOrder;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public abstract class RecentOrderItemsPresenter extends BasePresenter<RecentOrderItemsView> {

    public abstract Observable<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> observeRecentOrderItems();

    public abstract Observable<Pair<Integer, Double>> observeQuantityAndPrice();

    public abstract void onRecentOrderLoaded(@NotNull RecentOrder recentOrder);

    public abstract void onItemClicked(@NotNull RecentOrder.RecentOrderItem item);

    public abstract void onAddToBasketClicked();
}
