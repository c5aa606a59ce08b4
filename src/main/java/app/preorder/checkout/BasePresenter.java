/*
 * Declares the checkout presenter's contract for a subclass to implement. initialize begins by
 * calling observeBasket, so that subclass method must be ready to run as soon as the presenter
 * initializes.
 */
package app.preorder.checkout;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import java.util.List;

import app.core.checkout.ui.base.model.CheckoutItem;
import io.reactivex.Observable;

/**
 * Presenter contract of the pre-order basket checkout: the basket's rows, quantity changes,
 * placing the order and going back.
 */
public abstract class BasePresenter extends app.ui.base.BasePresenter<CheckoutView> {

    /** Starts watching the basket. */
    @Override
    public void initialize() {
        observeBasket();
    }

    public abstract void observeBasket();

    public abstract void changeQuantity(OrderV4Item item, int quantity);

    public abstract Observable<List<CheckoutItem>> basketItems();

    public abstract void goBack();

    public abstract void placeOrder();
}
