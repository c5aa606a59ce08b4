/*
 * Implements the favourites logic by reading the favourites list from the cart store and passing
 * it to the view, or showing the empty state when the list is null or empty. Adding to the basket
 * is synchronous and is followed by a reload so that quantities update. Removal runs through the
 * modifier service's stream: success reloads the list and an error is shown through onViewReady.
 * Editing opens the product screen with a new Product built from the favourite.
 */
package app.preorder.favourites;

import com.ssmctech.peppersdk.model.users.User;

import app.api.repository.CartStore;
import app.api.repository.StorageHelper;
import app.checkout.support.Basket;
import app.checkout.support.ModifierService;
import app.api.model.Product;

import java.util.List;

public class FavouritesPresenterImpl extends FavouritesPresenter {

    public final CartStore orderStore;
    public final Basket basketManager;
    public final ModifierService userRepository;
    public final StorageHelper basketStore;

    public FavouritesPresenterImpl(CartStore orderStore,
                            Basket basketManager, ModifierService userRepository,
                            StorageHelper basketStore) {
        this.orderStore = orderStore;
        this.basketManager = basketManager;
        this.userRepository = userRepository;
        this.basketStore = basketStore;
    }

    @Override
    public void initialize() {
        loadFavourites();
    }

    @Override
    public void reloadFavourites() {
        loadFavourites();
    }

    public final void loadFavourites() {
        List<Product> favourites = orderStore.getFavourites();
        // Null and empty are handled alike, so showFavourites is only ever called with at least
        // one item.
        if (favourites == null || favourites.isEmpty()) {
            getView().showEmpty();
        } else {
            getView().showFavourites(favourites);
        }
    }

    @Override
    public void addToBasket(Product item) {
        basketManager.addItem(item, true);
        // Reloading after the add makes the view build a new adapter, which reads the new basket
        // quantity.
        loadFavourites();
    }

    @Override
    public void editFavourite(Product item) {
        // Passes a new Product constructed from the favourite rather than the list's own instance.
        getView().openProduct(new Product(item));
    }

    @Override
    public void removeFavourite(Product item) {
        addDisposable(userRepository.removeFavourite(item)
            .subscribe(this::onUserUpdated, this::onError));
    }

    /**
     * The returned user is not used; the list is simply reloaded from the cart store.
     */
    private void onUserUpdated(User user) {
        loadFavourites();
    }

    private void onError(Throwable throwable) {
        // Uses onViewReady rather than getView, so the message is delivered through the base
        // presenter's view-ready hook.
        onViewReady(view -> view.showError(throwable.getMessage()));
    }
}
