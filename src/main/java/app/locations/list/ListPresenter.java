/*
 * Splits the venue list presenter into abstract inputs, which a subclass implements, and concrete
 * screen actions that only forward to them. The view calls onViewReady, which triggers refresh.
 * Filter, search and map calls each pass straight to the matching setter, and onFilterClicked asks
 * the subclass to publish the current filter state. The paged list and the message stream are read
 * through locations and errorMessages.
 */
package app.locations.list;

import androidx.paging.PagingData;

import com.ssmctech.peppersdk.model.view.ItemType;

import app.location.model.LocationListItem;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The venue list's presenter: its inputs (query, filters, item type, map centre) and the paged
 * list. The screen calls the named actions, which feed the inputs.
 */
public abstract class ListPresenter extends BasePresenter<LocationsView> {

    public abstract Observable<PagingData<LocationListItem>> getItems();

    /**
     * Shows the view the current filter choices.
     */
    public abstract void publishState();

    public abstract void refresh();

    public abstract boolean hasFilters();

    public abstract void setFilters(List<String> items, boolean showFav);

    public abstract void setCenterLocation(double latitude, double longitude);

    public abstract void setSearchQuery(String value);

    public abstract void setItemType(ItemType value);

    public abstract PublishSubject<String> getSearchSubmits();

    @Override
    public void initialize() {
    }

    public void onViewReady() {
        // Loading starts when the view is ready, not in initialize, which does nothing.
        refresh();
    }

    public Observable<PagingData<LocationListItem>> locations() {
        return getItems();
    }

    /**
     * Messages to show the user.
     */
    public Observable<String> errorMessages() {
        // This is the same PublishSubject as getSearchSubmits, so a subscriber gets only values
        // pushed after it subscribes.
        return getSearchSubmits();
    }

    public boolean canShowPlaceholder() {
        return true;
    }

    public void onFilterClicked() {
        publishState();
    }

    public void applyFilters(List<String> selectedItems, boolean isLocationsFilterSelected) {
        // The locations-filter flag is passed as the showFav argument.
        setFilters(selectedItems, isLocationsFilterSelected);
    }

    public void search(String query) {
        setSearchQuery(query);
    }

    public void updateMapPosition(double latitude, double longitude) {
        setCenterLocation(latitude, longitude);
    }
}
