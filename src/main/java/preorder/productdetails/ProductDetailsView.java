/*
 * The screen side the presenter drives: an asynchronous per-product availability check, and
 * showing or hiding a product modifier.
 */
package preorder.productdetails;

import com.ssmctech.peppersdk.model.menu.ProductModifier;

import app.ui.base.MvpView;
import app.api.model.Product;

import io.reactivex.Single;

public interface ProductDetailsView extends MvpView {
	Single<Boolean> checkAvailability(Product product);

	void hideModifier(ProductModifier productModifier);

	void showModifier(ProductModifier productModifier);
}
