/*
 * Shows the favourites tab. On every resume, and whenever a favourites-updated event arrives, it
 * asks the presenter to load favourites. The presenter answers with showFavourites or showEmpty,
 * which switch between the list and the empty text. Row actions from the adapter go to the
 * presenter, except that adding to the basket first checks whether the location is open now; if it
 * is closed, a dialog is shown instead. The location is read from the fragment's arguments in
 * setupViews, and basketManager is set from outside through FavouritesFragmentInjector.
 */
package app.preorder.favourites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkout.support.Basket;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.PreorderFavouritesBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import com.ssmctech.peppersdk.model.locations.Location;

import app.api.AppEvents;
import app.api.model.Product;
import com.squareup.otto.Subscribe;

import kotlin.jvm.functions.Function3;

import java.util.List;

public class FavouritesFragment
    extends BaseBindingFragment<FavouritesView, FavouritesPresenter, PreorderFavouritesBinding>
    implements FavouritesView {

    /**
     * Assigned by FavouritesFragmentInjector. It has to be set before showFavourites builds the
     * adapter, because the adapter reads it on every bind.
     */
    public Basket basketManager;

    public Location location;

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }

    @Override
    public String getScreenName() {
        return "fragFavourites";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderFavouritesBinding> getBindingInflater() {
        return PreorderFavouritesBinding::inflate;
    }

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public FavouritesView getViewContract() {
        return this;
    }

    @Override
    public void setupViews() {
        // Reads the location that PreOrderFragment's pager adapter puts into each page's
        // arguments; onAddToBasket dereferences it, so it must be present.
        location = (Location) getArguments().get("location");
    }

    @Override
    public void showFavourites(List<Product> items) {
        // A new adapter is built on every call, so each reload rebinds all rows with the current
        // basket quantities.
        getBinding().favouritesList.setHasFixedSize(true);
        getBinding().favouritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().favouritesList.setAdapter(new FavouritesAdapter(getContext(), items,
            new FavouritesAdapter.FavouriteListener() {
                @Override
                public void onAddToBasket(Product item) {
                    // Opening hours are checked when the row is tapped, not when the list loads,
                    // so a list loaded while the location was open still refuses adds after it
                    // closes.
                    if (location.getOpeningHours().isOpenNow()) {
                        presenter.addToBasket(item);
                    } else {
                        CustomDialogFragment dialog = CustomDialogFragment
                            .newInstance(DialogType.DIALOG_LOCATION_CLOSED_ERROR);
                        navigationCallback.showDialog(dialog);
                    }
                }

                @Override
                public void onEdit(Product item) {
                    presenter.editFavourite(item);
                }

                @Override
                public void onRemove(Product item) {
                    presenter.removeFavourite(item);
                }
            }, basketManager));
        getBinding().favouritesList.setVisibility(View.VISIBLE);
        getBinding().emptyListText.setVisibility(View.GONE);
    }

    @Override
    public void openProduct(Product item) {
        navigationCallback.openProductOptions(item, true);
    }

    @Override
    public void showError(String message) {
        showErrorMessage3(message);
    }

    @Override
    public void showEmpty() {
        getBinding().favouritesList.setVisibility(View.GONE);
        getBinding().emptyListText.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onFavouritesUpdated(AppEvents.FavouritesUpdatedEvent event) {
        // Called through the Otto bus when favourites change elsewhere; reloading keeps the list
        // current.
        presenter.reloadFavourites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume so the list reflects basket and favourite changes made on other
        // screens.
        presenter.initialize();
    }
}
