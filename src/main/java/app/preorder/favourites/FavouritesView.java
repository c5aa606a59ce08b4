/*
 * Lists the callbacks that the favourites presenter uses to show a list, the empty state, an error
 * or a product to edit.
 */
package app.preorder.favourites;

import app.ui.base.MvpView;
import app.api.model.Product;

import java.util.List;

public interface FavouritesView extends MvpView {

    void showFavourites(List<Product> items);

    void openProduct(Product item);

    void showError(String message);

    void showEmpty();
}
