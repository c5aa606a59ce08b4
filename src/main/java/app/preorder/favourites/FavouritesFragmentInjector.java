/*
 * Assigns the given basket to the fragment's public field, for member injection.
 */
package app.preorder.favourites;

import app.checkout.support.Basket;

public final class FavouritesFragmentInjector {

    public static void injectBasketManager(FavouritesFragment fragment, Basket basketManager) {
        fragment.basketManager = basketManager;
    }
}
