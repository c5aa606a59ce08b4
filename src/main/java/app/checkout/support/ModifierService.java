/*
 * Every favourite change goes through update, which turns the product list into FavouriteItems,
 * appends one item per stored favourite venue and sends the combined list. CartStore receives the
 * new product list only after the call succeeds, and on an error it is not set. Add, remove and
 * replace all work on the list that CartStore.getFavourites returns.
 */
package app.checkout.support;

import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.users.User;

import java.util.ArrayList;
import java.util.List;

import app.api.model.Product;
import app.api.repository.CartStore;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import io.reactivex.Single;

/**
 * Changes the user's favourite products on the server and keeps CartStore's list in step: each
 * change sends the whole new list (with the user's favourite venues, which the same call
 * replaces) and stores it once the server has accepted it.
 */
public class ModifierService {

    private final PepperRepository repository;
    private final CartStore cartStore;
    private final StorageHelper storageHelper;

    public ModifierService(PepperRepository repository, CartStore cartStore, StorageHelper storageHelper) {
        this.repository = repository;
        this.cartStore = cartStore;
        this.storageHelper = storageHelper;
    }

    /** Adds the product, with the options chosen for it, to the favourites. */
    public Single<User> addProduct(Product product) {
        List<Product> favourites = cartStore.getFavourites();
        // There is no check for an existing entry, so the product is appended every time.
        favourites.add(product);
        return update(favourites);
    }

    /** Removes the product from the favourites. */
    public Single<User> removeProduct(Product product) {
        List<Product> favourites = cartStore.getFavourites();
        // remove drops only the first equal entry. An absent product leaves the list as it was,
        // but the update is still sent.
        favourites.remove(product);
        return update(favourites);
    }

    /** Removes the favourite, as {@link #removeProduct(Product)}. */
    public Single<User> removeFavourite(Product product) {
        return removeProduct(product);
    }

    /** Replaces an edited favourite (original) with its new form (edited), in its place. */
    public Single<User> checkoutProduct(Product original, Product edited) {
        List<Product> favourites = cartStore.getFavourites();
        // For example, an original found at index 2 is replaced at index 2, and an original that
        // isn't found puts edited at the end.
        int index = favourites.indexOf(original);
        if (index >= 0) {
            favourites.set(index, edited);
        } else {
            favourites.add(edited);
        }
        return update(favourites);
    }

    private Single<User> update(List<Product> favourites) {
        // Every product item gets the current menu's location id, or null when there is no menu.
        String locationId = cartStore.getMenu() != null ? cartStore.getMenu().getLocationId() : null;
        List<FavouriteItem> items = new ArrayList<>();
        for (Product product : favourites) {
            items.add(new FavouriteItem(product.getId(), product.getCategoryId(), locationId));
        }
        User user = storageHelper.getUser();
        if (user != null && user.getFavouriteLocations() != null) {
            for (String venueId : user.getFavouriteLocations()) {
                // Venue entries carry only the venue id, with no product or category.
                items.add(new FavouriteItem(null, null, venueId));
            }
        }
        // The second argument is passed as null. doOnSuccess stores the list before the User
        // reaches the subscriber.
        return repository.updateFavourites(items, null)
                .doOnSuccess(updated -> cartStore.setFavourites(favourites));
    }
}
