/*
 * Abstract presenter of the product details screen, split into abstract members that
 * implementations override and final members that the screen calls. Each final member only
 * forwards to one abstract member, so all behaviour lives in the subclass and the names the screen
 * uses cannot be overridden.
 */
package app.order.modifiers;

import app.api.model.Product;
import app.ui.base.BasePresenter;

/**
 * Presenter contract of the product details screen (ProductDetailsFragment): adding the product
 * with its chosen modifiers to the basket, the favourite toggle, saving an edited favourite and
 * the info area. The screen calls some members by other names, listed at the end.
 */
public abstract class ModifierPresenterBase extends BasePresenter<ProductDetailsView> {

    /** Adds the product with its chosen options and quantity to the basket. */
    public abstract void addToOrder();

    /** Collapses the info area while progress shows, and expands it after. */
    public abstract void setProgressVisible(boolean visible);

    /** Adds the product to the favourites (true) or removes it (false). */
    public abstract void submit(boolean isFavourite);

    /** A selection (of options or quantity) changed. */
    public abstract void onSelectionChanged(int id);

    /** A modifier picker closed. */
    public abstract void onDismiss();

    /** Saves the edited favourite in place of the original. */
    public abstract void checkout();

    /** Whether the product is among the favourites. */
    public abstract boolean isInCart(Product product);

    public abstract void onPause();

    /**
     * initialize is empty here, so subclasses need not override it.
     */
    @Override
    public void initialize() {
    }

    // The names the product details screen calls these by.

    public final void addToBasket() {
        addToOrder();
    }

    public final void toggleInfo(boolean expanded) {
        setProgressVisible(expanded);
    }

    public final void setFavourite(boolean favourite) {
        submit(favourite);
    }

    public final void setQuantity(int quantity) {
        // The quantity is passed on as the int argument of onSelectionChanged.
        onSelectionChanged(quantity);
    }

    public final void onProductModified() {
        onDismiss();
    }

    public final void saveEditedProduct() {
        checkout();
    }

    public final boolean isFavourite(Product product) {
        // The favourite check is answered by isInCart.
        return isInCart(product);
    }
}
