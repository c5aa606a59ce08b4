/*
 * Contract the presenter uses to read the quantity and the original and edited products, toggle
 * the info sections, refresh the menu, update the basket label, go back and show errors.
 */
package app.order.modifiers;

import com.ssmctech.peppersdk.model.menu.ProductModifier;

import app.api.model.Product;
import app.ui.base.MvpView;

/**
 * Describes actions presenter could trigger upon the view.
 */

public interface ProductDetailsView extends MvpView {
    int getQuantity();

    Product getOriginalProduct();
    Product getCurrentProduct();

    void showInfoExpanded();
    void showInfoCollapsed();

    void refreshOptionsMenu();

    void updateAddToBasketText();

    void navigateBack();

    void showError(String message);

    void showErrorMessage(String message);

    void showTooFewOptionsError(ProductModifier modifier);

    void showTooManyOptionsError(ProductModifier modifier);
}
