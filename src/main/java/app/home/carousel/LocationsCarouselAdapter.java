/*
 * Feeds a carousel with the logged-in user's favourite locations plus a trailing add-location
 * item, or with one add-favourite prompt when logged out. loadItems fills the locations list.
 * getCount and instantiateItem then read that list together with the login state, so the done
 * callback marks when the counts are valid. The tenant's maximum favourites setting drives both
 * the page width and the item cap.
 */
package app.home.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.view.BannerSize;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.modules.ModuleViewFactory;

import java.util.ArrayList;
import java.util.List;

public class LocationsCarouselAdapter implements CarouselAdapter {

    public final ModuleViewFactory itemFactory;
    public final StorageHelper storageHelper;
    public final PepperRepository pepperSdk;
    public final TenantSettingsManager configManager;
    public final List<LocationSummary> locations = new ArrayList<>();

    public LocationsCarouselAdapter(ModuleViewFactory itemFactory, StorageHelper storageHelper,
                                    PepperRepository pepperSdk, TenantSettingsManager configManager) {
        this.itemFactory = itemFactory;
        this.storageHelper = storageHelper;
        this.pepperSdk = pepperSdk;
        this.configManager = configManager;
    }

    @Override
    public int getItemsPerPage() {
        // A maximum of one favourite shows one item per page; otherwise the favourite-listing
        // banner size decides.
        return configManager.getMaxFavouritesCount() == 1 ? 1 : BannerSize.FAVOURITE_LISTING.getItemsPerWidth();
    }

    @Override
    public void loadItems(DoneCallback done) {
        if (!storageHelper.isLoggedIn()) {
            done.onDone();
        } else {
            // done runs in doFinally, so it fires after either success or error; an error empties
            // the list.
            pepperSdk.getFavouriteLocations()
                    .doFinally(done::onDone)
                    .subscribe(this::replaceLocations, this::onLocationsError);
        }
    }

    @Override
    public int getCount() {
        int count = !storageHelper.isLoggedIn() ? 1 : locations.size();

        // Add for the locations button
        if (storageHelper.isLoggedIn() && configManager.getMaxFavouritesCount() != count) {
            count++;
        }

        return Math.min(count, configManager.getMaxFavouritesCount());
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int viewPosition) {
        View view;
        if (!storageHelper.isLoggedIn()) {
            view = itemFactory.createAddFavouriteItem(viewGroup);
        } else {
            // Positions past the loaded locations get the add-location view; its flag is false
            // only at position 0, where no location precedes it.
            view = viewPosition < locations.size() ?
                    itemFactory.createFavouriteItem(locations.get(viewPosition), viewGroup) :
                    itemFactory.createAddLocationView(viewGroup, viewPosition != 0);
        }

        viewGroup.addView(view);
        return view;
    }

    private void replaceLocations(List<LocationSummary> locations) {
        this.locations.clear();
        this.locations.addAll(locations);
    }

    private void onLocationsError(Throwable error) {
        locations.clear();
    }
}
