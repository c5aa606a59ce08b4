/*
 * Keeps the recent order's rows and their ticks in one BehaviorSubject, replaced with a new list
 * on every load or toggle. The row list and the quantity-and-price summary are both read from it,
 * so they always agree. Adding to the basket reads the ticked rows from the same subject, may ask
 * the view to confirm a product that exceeds the ASAP limit, then adds each row through
 * PreOrderUseCase and closes.
 */
package app.recentorder.items;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.api.model.Product;
import app.menu.filters.CartItemHelper;
import app.menu.filters.RecentOrder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * The items of one recent order, each with a tick (all ticked at first). Tapping a row toggles its
 * tick; "add to basket" puts the ticked items, with their quantities, into the OC2 basket.
 */
public final class RecentOrderItemsPresenterImpl extends RecentOrderItemsPresenter {

    public final PreOrderUseCase preOrderUseCase;
    /**
     * Starts with an empty list, so getValue in the click handlers is never null before an order
     * loads.
     */
    public final BehaviorSubject<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> items =
            BehaviorSubject.createDefault(Collections.<Pair<RecentOrder.RecentOrderItem, Boolean>>emptyList());

    @Inject
    public RecentOrderItemsPresenterImpl(PreOrderUseCase preOrderUseCase) {
        this.preOrderUseCase = preOrderUseCase;
    }

    @Override
    public Observable<List<Pair<RecentOrder.RecentOrderItem, Boolean>>> observeRecentOrderItems() {
        return items;
    }

    @Override
    public Observable<Pair<Integer, Double>> observeQuantityAndPrice() {
        return items.map(list -> {
            int quantity = 0;
            double price = 0.0;
            for (Pair<RecentOrder.RecentOrderItem, Boolean> entry : list) {
                // Only ticked rows count: ticked rows of 2 at 3.50 and 1 at 4.00 give (3, 11.0),
                // and unticking the second gives (2, 7.0).
                if (entry.getSecond()) {
                    RecentOrder.RecentOrderItem item = entry.getFirst();
                    quantity += item.getQuantity();
                    price += item.getProduct().getPrice() * item.getQuantity();
                }
            }
            return new Pair<>(quantity, price);
        });
    }

    @Override
    public void onRecentOrderLoaded(@NotNull RecentOrder recentOrder) {
        List<Pair<RecentOrder.RecentOrderItem, Boolean>> list = new ArrayList<>();
        for (RecentOrder.RecentOrderItem item : recentOrder.getProducts()) {
            // Every row starts ticked, and the list replaces any earlier order's rows.
            list.add(new Pair<>(item, true));
        }
        items.onNext(list);
    }

    @Override
    public void onItemClicked(@NotNull RecentOrder.RecentOrderItem item) {
        List<Pair<RecentOrder.RecentOrderItem, Boolean>> list = new ArrayList<>();
        for (Pair<RecentOrder.RecentOrderItem, Boolean> entry : items.getValue()) {
            // Rows match by equals, so every row equal to the clicked item flips; a new list is
            // emitted rather than the old one changed.
            if (entry.getFirst().equals(item)) {
                list.add(new Pair<>(entry.getFirst(), !entry.getSecond()));
            } else {
                list.add(entry);
            }
        }
        items.onNext(list);
    }

    @Override
    public void onAddToBasketClicked() {
        // A closed venue stops here, before any row is read.
        if (!preOrderUseCase.isOrderingAvailable()) {
            onViewReady(RecentOrderItemsView::showLocationClosedError);
            return;
        }
        List<RecentOrder.RecentOrderItem> selected = new ArrayList<>();
        Product limitedProduct = null;
        for (Pair<RecentOrder.RecentOrderItem, Boolean> entry : items.getValue()) {
            if (entry.getSecond()) {
                selected.add(entry.getFirst());
                // Only the first ticked product over the limit is kept, so at most one
                // confirmation is asked for.
                if (limitedProduct == null && preOrderUseCase.exceedsAsapLimit(entry.getFirst().getProduct())) {
                    limitedProduct = entry.getFirst().getProduct();
                }
            }
        }
        // With nothing ticked, nothing happens, not even closing.
        if (selected.isEmpty()) {
            return;
        }
        // A product with a longer preparation time needs the user's confirmation first.
        Single<Boolean> confirmation = limitedProduct != null && hasView()
                ? getView().showProductDialog(limitedProduct)
                : Single.just(limitedProduct == null);
        // With a limited product but no view the confirmation is false and nothing is added; with
        // no limited product it is true at once. Every ticked item then goes in with its quantity,
        // and the screen closes.
        addDisposable(confirmation.subscribe(confirmed -> {
            if (confirmed) {
                for (RecentOrder.RecentOrderItem item : selected) {
                    preOrderUseCase.addItem(CartItemHelper.createItem(item.getProduct(), item.getQuantity()));
                }
                onViewReady(RecentOrderItemsView::close);
            }
        }, Throwable::printStackTrace));
    }
}
