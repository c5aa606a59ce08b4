/*
 * Declares what the menu presenter asks of its screen. The default methods let the presenter use
 * its short names while an implementing screen supplies only the longer ones, and each default
 * just forwards its call.
 */
package app.preorder.menu;

import app.api.model.Product;
import app.menu.filters.RecentOrder;
import app.ui.base.MvpView;

import io.reactivex.Single;

/**
 * The menu screen as MenuPresenter drives it. The presenter asks by the short names (clearCart,
 * refreshCart, ...); each leads to the screen's own method.
 */
public interface PreOrderMenuView extends MvpView {

    /** Ordering is switched off for the venue. */
    void showOrderingDisabledError();

    /** Ordering is on but not available now: the venue is closed. */
    void showLocationClosedError();

    /** Asks the user to accept a product's longer preparation time; emits whether they did. */
    Single<Boolean> confirmProductAdd(Product product);

    /** Lets the user pick how many of the product to add. */
    void selectQuantity(Product product);

    /** Shows the items of a recent order to add again. */
    void showRecentOrderItems(RecentOrder order);

    default void clearCart() {
        // clearCart only shows the ordering-disabled error; it does not touch the basket here.
        showOrderingDisabledError();
    }

    default void refreshCart() {
        // refreshCart likewise only shows the venue-closed error.
        showLocationClosedError();
    }

    default Single<Boolean> checkLimitedProduct(Product product) {
        return confirmProductAdd(product);
    }

    default void showProductDetails(Product product) {
        selectQuantity(product);
    }

    default void showOrderDetails(RecentOrder order) {
        showRecentOrderItems(order);
    }
}
