/*
 * Declares the presenter contract for a product details screen bound to ProductDetailsView. It
 * exposes product, selection, quantity, total-price and checkout-enabled state as Rx streams. It
 * also offers commands to select a product, clear the selection, set a quantity and refresh. Every
 * method is abstract, so the behaviour comes from subclasses.
 */
package preorder.productdetails;

import app.ui.base.BasePresenter;
import app.api.model.Product;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

public abstract class ProductDetailsPresenter extends BasePresenter<ProductDetailsView> {

    public abstract boolean canCheckout();

    public abstract Observable<Boolean> checkoutEnabledStream();

    public abstract void clearSelection();

    public abstract boolean isSelected(Product product);

    public abstract Observable<Product> productSelections();

    public abstract Observable<List<Product>> productsStream();

    public abstract void refresh();

    public abstract void selectProduct(Product product);

    public abstract void setQuantity(int i);

    public abstract Subject<Integer> quantityChanges();

    public abstract Observable<Double> totalPriceStream();
}
