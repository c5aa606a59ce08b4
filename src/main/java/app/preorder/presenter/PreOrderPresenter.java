package app.preorder.presenter;

import android.view.View;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import app.api.model.Product;
import app.menu.filters.FilterGroup;
import app.menu.filters.FilterType;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.SelectedFilter;
import app.menu.filters.TimeSlot;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Stack;

/**
 * Presenter contract for the pre-order screen, bound to PreOrderView. PreOrderPresenterFactory
 * hands one instance of it to each OrderCheckoutPresenter it builds.
 */
public abstract class PreOrderPresenter extends BasePresenter<PreOrderView> {

    /**
     * Place an order
     * @param fulfillmentCode fulfillment code
     * @param scenario        order scenario
     * @param deliveryAt      delivery date
     * @param deliveryFee     delivery fee
     * @param promoCodes      applied promo codes
     */
    public abstract void placeOrder(String fulfillmentCode, OrderScenario scenario, String deliveryAt,
                                    String deliveryFee, String promoCodes);

    /**
     * Observe location
     */
    public abstract Observable<Location> observeLocation();

    /**
     * Returns the order scenario
     */
    public abstract OrderScenario getOrderScenario();

    public abstract void clearSelection();

    /**
     * Observe view state
     */
    public abstract Observable<? extends PreOrderViewState> observeState();

    /**
     * Animate product to cart
     *
     * @param product          product
     * @param productImageView product image view
     * @param productTextView  product text view
     */
    public abstract void animateProductToCart(Product product,
                                              View productImageView,
                                              View productTextView);
    /**
     * Observe back stack
     */
    public abstract Observable<Stack<PreOrderViewState>> observeBackStack();
    public abstract String getSelectedCategoryId();

    /**
     * Select a category group
     *
     * @param group selected group
     */
    public abstract void selectCategoryGroup(MenuCategoryGroup group);

    /**
     * Handle option selection
     *
     * @param option   selected option
     * @param groupKey group key
     * @param subGroup sub group
     */
    public abstract void onOptionSelected(FilterType option, String groupKey, String subGroup);

    /**
     * Works alongside observeProducts: this one holds the chosen SelectedFilter list, while
     * observeProducts emits the FilterGroup list to choose from.
     */
    public abstract io.reactivex.subjects.BehaviorSubject<List<SelectedFilter>> getProductsSubject();

    /**
     * Observe filter groups
     */
    public abstract Observable<List<FilterGroup>> observeProducts();

    /**
     * Handle delivery option change
     *
     * @param option selected time slot
     */
    public abstract void onDeliveryOptionChanged(TimeSlot option);

    /**
     * Returns the default order scenario
     */
    public abstract OrderScenario getDefaultScenario();

    public abstract boolean hasPendingOrder();

    public abstract String getTitle();

}
