/*
 * Abstract contract for a location selection screen. Callers feed input through loadLocations,
 * selectLocation, toggleFavourite and the setters. They read results as RxJava Observables: the
 * location list, the loading flag, the retrieval state and whether continuing is enabled. All
 * behaviour is left to subclasses.
 */
package app.locations.selection;

import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;

import app.ui.base.BasePresenter;
import app.ui.base.optional.Optional;
import app.mobile.client.core.features.order.flow.contract.OrderMode;

import io.reactivex.Observable;

import java.util.List;

public abstract class LocationsViewModel extends BasePresenter {
    public abstract void loadLocations();

    public abstract Observable<List<SelectableLocation>> observeLocations();

    public abstract Observable<Boolean> observeLoading();

    /**
     * The value is wrapped in Optional so that an absent retrieval choice can still be emitted,
     * because RxJava 2 Observables cannot emit null.
     */
    public abstract Observable<Optional<PayAtTableSettings.RetrievalBy>> observeRetrievalState();

    public abstract Observable<Boolean> observeContinueEnabled();

    public abstract void selectLocation(LocationSummary locationSummary);

    public abstract void setFilter(String str);

    public abstract void setNickname(String str);

    public abstract void setRetrievalType(OrderMode orderMode);

    public abstract void setSearchQuery(String str);

    public abstract void toggleFavourite(LocationSummary locationSummary);
}
