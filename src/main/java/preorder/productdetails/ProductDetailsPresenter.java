package preorder.productdetails;

import app.ui.base.BasePresenter;
import app.client.mobile.core.data.menu.Product;

import io.reactivex.q;
import io.reactivex.subjects.e_2;

import java.util.List;

/**
 * Contract for the product details screen. Product list, selection, quantity, total price and
 * checkout state are exposed as reactive streams.
 */
public abstract class ProductDetailsPresenter extends BasePresenter<ProductDetailsView> {

    public abstract boolean canCheckout();

    public abstract q<Boolean> checkoutEnabledStream();

    public abstract void clearSelection();

    public abstract boolean isSelected(Product product);

    public abstract q<Product> productSelections();

    public abstract q<List<Product>> productsStream();

    public abstract void refresh();

    public abstract void selectProduct(Product product);

    public abstract void setQuantity(int i);

    public abstract e_2<Integer> quantityChanges();

    public abstract q<Double> totalPriceStream();
}
