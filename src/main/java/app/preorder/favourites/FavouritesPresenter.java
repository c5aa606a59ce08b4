/*
 * Declares the favourites actions that the fragment calls on its presenter, on top of the base
 * presenter lifecycle; FavouritesPresenterImpl supplies them.
 */
package app.preorder.favourites;

import app.ui.base.BasePresenter;
import app.api.model.Product;

public abstract class FavouritesPresenter extends BasePresenter<FavouritesView> {

    public abstract void reloadFavourites();

    public abstract void addToBasket(Product item);

    public abstract void editFavourite(Product item);

    public abstract void removeFavourite(Product item);
}
