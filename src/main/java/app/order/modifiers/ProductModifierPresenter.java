/*
 * Works on the view's current product: checks its modifier selections, then adds it to the basket,
 * toggles it as a favourite through modifierService, or checks out the original product as the
 * current one. Results reach the view through onViewReady, and favourite and checkout successes
 * post FavouritesUpdatedEvent on the bus. cart is read only by isInCart.
 */
package app.order.modifiers;

import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.users.User;

import app.api.AppEvents;
import app.api.model.Product;
import app.api.repository.CartStore;
import app.api.repository.StorageHelper;
import app.checkout.support.Basket;
import app.checkout.support.ModifierService;
import com.squareup.otto.Bus;

public class ProductModifierPresenter extends ModifierPresenterBase {
    public final CartStore cart;
    public final Basket orderService;
    public final ModifierService modifierService;
    public final StorageHelper checkoutStore;
    public final Bus navigator;


    public ProductModifierPresenter(CartStore cart,
                                    Basket orderService,
                                    ModifierService modifierService,
                                    StorageHelper checkoutStore,
                                    Bus navigator) {
        this.cart = cart;
        this.orderService = orderService;
        this.modifierService = modifierService;
        this.checkoutStore = checkoutStore;
        this.navigator = navigator;
    }

    private void onCheckoutSuccess(User user) {
        navigator.post(new AppEvents.FavouritesUpdatedEvent());
        onViewReady(ProductDetailsView::navigateBack);
    }

    private void onCheckoutError(Throwable t) {
        onViewReady(view -> view.showErrorMessage(t.getMessage()));
    }

    private void onAddSuccess(User result) {
        showSuccessAndExit();
    }

    private void onAddError(Throwable t) {
        onViewReady(view -> view.showError(t.getMessage()));
    }

    private void onRemoveSuccess(User result) {
        showSuccessAndExit();
    }

    private void onRemoveError(Throwable e) {
        onViewReady(view -> view.showError(e.getMessage()));
    }

    /**
     * Checks modifiers in list order and stops at the first one whose selected count is outside
     * [min, max], reporting only that one. For example, with min 1 and max 2, zero selections
     * gives the too-few error and three gives the too-many error. A product with no modifiers
     * passes.
     */
    public final boolean validateModifiers(Product product) {
        for (ProductModifier modifier : product.getModifiers()) {
            if (modifier.getSelectedOptions().size() < modifier.getMinOptionSelectionCount()) {
                onViewReady(view -> view.showTooFewOptionsError(modifier));
                return false;
            }
            if (modifier.getSelectedOptions().size() > modifier.getMaxOptionSelectionCount()) {
                onViewReady(view -> view.showTooManyOptionsError(modifier));
                return false;
            }
        }

        return true;
    }

    @Override
    public void addToOrder() {
        if (!validateModifiers(getView().getCurrentProduct())) {
            return;
        }
        orderService.addProduct(getView().getCurrentProduct(), getView().getQuantity(), false);
        getView().navigateBack();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (!visible) {
            getView().showInfoExpanded();
        } else {
            getView().showInfoCollapsed();
        }
    }

    @Override
    public void submit(boolean isFavourite) {
        Product product = getView().getCurrentProduct();

        if (!validateModifiers(product)) {
            return;
        }

        if (isFavourite) {
            addDisposable(modifierService.addProduct(product)
                    .subscribe(r -> onAddSuccess(r), e -> onAddError(e)));
        } else {
            addDisposable(modifierService.removeProduct(product)
                    .subscribe(r -> onRemoveSuccess(r), e -> onRemoveError(e)));
        }
    }

    @Override
    public void onSelectionChanged(int id) {
        // The option id is ignored; the basket button text is refreshed once the view is ready,
        // while onDismiss below calls getView directly.
        onViewReady(ProductDetailsView::updateAddToBasketText);
    }

    @Override
    public void onDismiss() {
        getView().updateAddToBasketText();
    }

    @Override
    public void checkout() {
        if (!validateModifiers(getView().getCurrentProduct())) {
            return;
        }

        addDisposable(modifierService.checkoutProduct(getView().getOriginalProduct(),
                getView().getCurrentProduct()).subscribe(success -> onCheckoutSuccess(success),
                error -> onCheckoutError(error)));
    }

    @Override
    public boolean isInCart(Product product) {
        return cart.getItems().contains(product);
    }

    @Override
    public void onPause() {
    }

    public final void showSuccessAndExit() {
        navigator.post(new AppEvents.FavouritesUpdatedEvent());
        onViewReady(ProductDetailsView::refreshOptionsMenu);
    }
}
