/*
 * Shows nearby venues for ordering at a table (OTT) or paying at a table (PAT), keeps track of
 * which venue is picked, and decides when the user may continue. The order mode and the last known
 * device location trigger a search. Each result list passes through restoreSelection, which keeps,
 * drops or restores the pick. The result list and selectedLocationSubject are combined into rows
 * for the view. The mode, the pick, the table and check numbers and the retrieval settings are
 * combined into the continue flag. Nothing is searched, and the continue flag never emits, until
 * setRetrievalType has pushed a mode.
 */
package app.locations.selection;

import android.location.Location;
import android.text.TextUtils;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.mobile.client.core.features.order.flow.contract.OrderFlowNavigator;
import app.mobile.client.core.features.order.flow.contract.OrderMode;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ItemType;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function5;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderLocationPresenter extends LocationsViewModel {
    public final TenantSettingsManager configDataManager;
    public final OrderFlowNavigator parentPresenter;
    public final Observable<List<SelectableLocation>> summaryItems;
    public final BehaviorSubject<Optional<LocationSummary>> selectedLocationSubject;
    public final ProgressDialogHelper loadingManager;
    public final Observable<ItemType> itemTypeObservable;
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final BehaviorSubject<Boolean> loadingSubject;
    public final BehaviorSubject<OrderMode> orderModeSubject;
    public final Observable<Boolean> submitEnabled;
    public final Observable<List<LocationSummary>> locationSummaries;
    public final BehaviorSubject<String> checkNumberSubject;
    public final Observable<Optional<PayAtTableSettings.RetrievalBy>> retrievalByObservable;
    public final Observable<Optional<Location>> lastLocationObservable;
    /**
     * Venue ids read once from the stored user at construction; an empty list when there is no
     * user or no favourites, so isFavourite never sees null.
     */
    public final List<String> favouriteLocations;
    public final BehaviorSubject<String> tableNumberSubject;
    /**
     * Id of a venue to pick when the next results arrive and nothing is picked yet; every
     * toggleFavourite call resets it to null.
     */
    public String pendingLocationId;

    public OrderLocationPresenter(
            PepperRepository sdkHelper,
            CurrentSession currentSession,
            StorageHelper storageHelper,
            TenantSettingsManager configDataManager,
            ProgressDialogHelper loadingManager,
            OrderFlowNavigator parentPresenter
    ) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.configDataManager = configDataManager;
        this.loadingManager = loadingManager;
        this.parentPresenter = parentPresenter;
        User user = storageHelper.getUser();
        List<String> userFavourites = user != null ? user.getFavouriteLocations() : null;
        this.favouriteLocations = userFavourites != null ? userFavourites : CollectionsKt.<String>emptyList();
        // Created without a default, so itemTypeObservable, locationSummaries and submitEnabled
        // stay silent until setRetrievalType emits.
        this.orderModeSubject = BehaviorSubject.create();
        // Starts absent so that summaryItems and submitEnabled can emit before the user picks
        // anything.
        this.selectedLocationSubject = BehaviorSubject.createDefault(Optional.Companion.absent());
        // Empty defaults let submitEnabled's combineLatest emit without waiting for typed input.
        this.tableNumberSubject = BehaviorSubject.createDefault("");
        this.checkNumberSubject = BehaviorSubject.createDefault("");
        this.retrievalByObservable = parentPresenter.observeRetrievalBy();
        this.itemTypeObservable = this.orderModeSubject.map(OrderModeItemTypeMapper.INSTANCE);
        this.lastLocationObservable = currentSession.observeLastLocation();
        this.loadingSubject = BehaviorSubject.createDefault(false);
        // A new search runs whenever the location or the mode changes. switchMapSingle drops the
        // result of a search still in flight. This chain is not shared, so each subscriber to
        // summaryItems runs its own search and the side effects below.
        this.locationSummaries = Observable.combineLatest(lastLocationObservable, itemTypeObservable, LocationItemTypeZipper.INSTANCE)
                .switchMapSingle(it -> {
                            Location lastLocation = it.component1();
                            ItemType itemType = it.component2();
                            // The loading flag goes true on subscribe and back to false through
                            // doFinally, which also covers errors and a search dropped by
                            // switchMapSingle.
                            return sdkHelper.searchLocations(null, null, false, itemType, lastLocation, 3, null)
                                    .doOnSubscribe(disposable -> observeLoading().onNext(true))
                                    .doFinally(() -> observeLoading().onNext(false));
                        }
                )
                .map(LocationsResponseMapper.INSTANCE)
                .doOnNext(list -> restoreSelection(list))
                .doOnNext(list -> {
                    // A single result is selected right away
                    if (list.size() == 1) {
                        // Goes through toggleFavourite, so the range check for the current mode
                        // still applies and pendingLocationId is cleared.
                        toggleFavourite(list.get(0));
                    }
                });
        // Rebuilds the rows on every new list or pick change; see buildLocationItems for how a
        // pick missing from the results is still shown.
        this.summaryItems = Observable.combineLatest(
                locationSummaries,
                selectedLocationSubject,
                (List<LocationSummary> locations, Optional<LocationSummary> selectedLocation) -> buildLocationItems(locations, selectedLocation.getValue())
        );
        this.submitEnabled = Observable.combineLatest(
                orderModeSubject,
                selectedLocationSubject,
                tableNumberSubject,
                this.checkNumberSubject,
                observeRetrievalState(),
                SubmitEnabledCombiner.INSTANCE
        );
        // Every pick change sends the venue id, or null when the pick is cleared, to the parent.
        // switchMap abandons an earlier call still running. The subscription is made here and
        // handed to addDisposable.
        addDisposable(
                ViewUtils.subscribeAndForget(
                        selectedLocationSubject
                                .switchMap(it -> {
                                    LocationSummary summary = it.getValue();
                                    return parentPresenter.applyLocationContext(summary != null ? summary.getId() : null).toObservable();
                                })
                )
        );
    }


    @Override
    public BehaviorSubject<Boolean> observeLoading() {
        return loadingSubject;
    }

    @Override
    public void setFilter(String pendingLocationId) {
        // Only stores the id; it is used the next time restoreSelection runs.
        this.pendingLocationId = pendingLocationId;
    }

    @Override
    public Observable<List<SelectableLocation>> observeLocations() {
        return summaryItems;
    }

    @Override
    public Observable<Optional<PayAtTableSettings.RetrievalBy>> observeRetrievalState() {
        return retrievalByObservable;
    }

    @Override
    public Observable<Boolean> observeContinueEnabled() {
        return submitEnabled;
    }

    @Override
    public void setNickname(String tableNumber) {
        // Feeds the table number into submitEnabled and loadLocations.
        tableNumberSubject.onNext(tableNumber);
    }

    @Override
    public void setSearchQuery(String checkNumber) {
        // Feeds the check number into submitEnabled and loadLocations.
        checkNumberSubject.onNext(checkNumber);
    }

    @Override
    public void setRetrievalType(OrderMode orderMode) {
        // Each new mode changes the item type and so starts a fresh search.
        orderModeSubject.onNext(orderMode);
    }

    @Override
    public void selectLocation(LocationSummary location) {
        toggleFavourite(location);
    }

    @Override
    public void toggleFavourite(LocationSummary location) {
        // A null location clears the pick. Passing the id already picked emits nothing; for
        // example, with "A" picked, passing "A" keeps the pick. A different venue is applied only
        // when location validation is off for the mode or CheckinManager.isSummaryWithinRange
        // accepts it; otherwise the old pick stays.
        Optional<LocationSummary> selectedLocationSummary = selectedLocationSubject.getValue();
        LocationSummary selectedLocation = selectedLocationSummary != null ? selectedLocationSummary.getValue() : null;
        if (location == null) {
            selectedLocationSubject.onNext(Optional.Companion.absent());
        } else if (!TextUtils.equals(selectedLocation != null ? selectedLocation.getId() : null, location.getId())) {
            if (!isCheckinEnabled() || CheckinManager.isSummaryWithinRange(location)) {
                selectedLocationSubject.onNext(Optional.Companion.of(location));
            }
        }
        // Runs on every path, so a pending id is used at most once.
        setFilter(null);
    }

    // Keeps, drops or restores the selection after new search results arrive
    public final void restoreSelection(List<? extends LocationSummary> locations) {
        Optional<LocationSummary> selectedLocationSummary = selectedLocationSubject.getValue();
        LocationSummary selectedLocation = selectedLocationSummary != null ? selectedLocationSummary.getValue() : null;
        // When validation is off, a pick that has left the results is kept; buildLocationItems
        // then shows it after the first two results.
        if (selectedLocation != null && isCheckinEnabled()) {
            LocationSummary stillListed = null;
            for (LocationSummary it : locations) {
                if (TextUtils.equals(it.getId(), selectedLocation.getId())) {
                    stillListed = it;
                    break;
                }
            }
            if (stillListed == null) {
                toggleFavourite(null);
                return;
            }
        }
        // Uses the pick read at the top, so this step and the next run only when nothing was
        // picked before this call.
        if (selectedLocation == null && pendingLocationId != null && !StringsKt.isBlank(pendingLocationId)) {
            LocationSummary pendingLocation = null;
            for (LocationSummary it : locations) {
                if (TextUtils.equals(it.getId(), pendingLocationId)) {
                    pendingLocation = it;
                    break;
                }
            }
            if (pendingLocation != null) {
                toggleFavourite(pendingLocation);
                return;
            }
        }
        if (selectedLocation == null) {
            Checkin checkin = storageHelper.getCheckin();
            if (checkin != null) {
                LocationSummary checkInLocation = null;
                for (LocationSummary it : locations) {
                    if (TextUtils.equals(it.getId(), checkin.getLocationId())) {
                        checkInLocation = it;
                        break;
                    }
                }
                // When the check-in venue is not in the list this passes null and emits an absent
                // pick.
                toggleFavourite(checkInLocation);
            }
        }
    }

    @Override
    public void loadLocations() {
        Optional<LocationSummary> selectedLocationSummary = selectedLocationSubject.getValue();
        LocationSummary selectedLocation = selectedLocationSummary != null ? selectedLocationSummary.getValue() : null;
        // Null values become "", so startOrder receives strings.
        String tableNumber = ViewUtils.nullToEmpty(tableNumberSubject.getValue());
        String checkNumber = ViewUtils.nullToEmpty(checkNumberSubject.getValue());
        // Does nothing when no venue is picked; the continue flag from submitEnabled already
        // requires a pick in every mode.
        if (selectedLocation != null) {
            parentPresenter.startOrder(selectedLocation.getId(), selectedLocation.getTitle(), tableNumber, checkNumber, null);
        }
    }

    public final boolean isFavourite(LocationSummary location) {
        return favouriteLocations.contains(location.getId());
    }

    /**
     * False before any mode has been set. The OTT and PAT values each read their own tenant
     * setting.
     */
    public final boolean isCheckinEnabled() {
        OrderMode value = orderModeSubject.getValue();
        if (value != null) {
            switch (value) {
                case OTT:
                    return configDataManager.isOttLocationValidationEnabled();
                case PAT:
                    return configDataManager.isPatLocationValidationEnabled();
            }
        }
        return false;
    }

    /**
     * Marks a row as picked by comparing ids. For example, results [A, B, C] with B picked give
     * [A, B*, C]. With D picked, which is not in the results, they give [A, B, D*]. With nothing
     * picked, every row is unpicked.
     */
    public final List<SelectableLocation> buildLocationItems(List<? extends LocationSummary> list, LocationSummary selectedLocation) {
        List<SelectableLocation> items;
        if (selectedLocation != null) {
            LocationSummary match = null;
            for (LocationSummary it : list) {
                if (TextUtils.equals(it.getId(), selectedLocation.getId())) {
                    match = it;
                    break;
                }
            }
            if (match != null) {
                // The size hint is the list's size; 10 applies only to iterables that are not
                // collections.
                items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (LocationSummary anItem : list) {
                    items.add(new SelectableLocation(anItem, isFavourite(anItem), Intrinsics.areEqual(anItem.getId(), selectedLocation.getId())));
                }
            } else {
                // The selected location is not among the results: show the first two results, then the selected one
                List<? extends LocationSummary> firstLocations = CollectionsKt.take(list, 2);
                Collection<SelectableLocation> firstItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstLocations, 10));
                for (LocationSummary locationSummary : firstLocations) {
                    firstItems.add(new SelectableLocation(locationSummary, isFavourite(locationSummary), false));
                }
                items = CollectionsKt.toMutableList(firstItems);
                items.add(new SelectableLocation(selectedLocation, isFavourite(selectedLocation), true));
            }

        } else {
            items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (LocationSummary obj : list) {
                items.add(new SelectableLocation(obj, isFavourite(obj), false));
            }
        }
        return items;
    }

    private static final class LocationItemTypeZipper implements BiFunction<Optional<Location>, ItemType, Pair<? extends Location, ? extends ItemType>> {
        static final LocationItemTypeZipper INSTANCE = new LocationItemTypeZipper();

        @Override
        public final Pair<Location, ItemType> apply(Optional<Location> t1, ItemType t2) {
            // An absent last location becomes a null first element, and searchLocations then gets
            // null for it.
            Location location = t1.getValue();
            return TuplesKt.to(location, t2);
        }
    }

    // Table ordering needs a table number; pay at table needs what the retrieval mode asks for
    private static final class SubmitEnabledCombiner<T1, T2, T3, T4, T5, R> implements Function5<OrderMode, Optional<LocationSummary>, String, String, Optional<PayAtTableSettings.RetrievalBy>, Boolean> {
        static final SubmitEnabledCombiner INSTANCE = new SubmitEnabledCombiner();

        @Override
        public final Boolean apply(OrderMode orderMode, Optional<LocationSummary> locationSummary, String tableNumber, String checkNumber, Optional<PayAtTableSettings.RetrievalBy> retrievalBy) {
            boolean enabled = false;

            // OTT needs a pick and a non-blank table number. Every other mode needs a pick plus
            // the input its retrieval setting asks for.
            if (orderMode == OrderMode.OTT) {
                enabled = locationSummary.isPresent() && !StringsKt.isBlank(tableNumber);
            } else if (locationSummary.isPresent()) {
                PayAtTableSettings.RetrievalBy retrievalMethod = retrievalBy.getValue();
                boolean value;
                if (retrievalMethod != null) {
                    switch (retrievalMethod) {
                        case TABLE:
                            value = !StringsKt.isBlank(tableNumber);
                            break;
                        case CHECK:
                            value = !StringsKt.isBlank(checkNumber);
                            break;
                        case BOTH:
                            // Exclusive or: table "12" with an empty check gives true, but filling
                            // both gives false.
                            value = !StringsKt.isBlank(tableNumber) ^ !StringsKt.isBlank(checkNumber);
                            break;
                        default:
                            value = false;
                    }
                } else {
                    // With no retrieval setting, a mode other than OTT cannot continue.
                    value = false;
                }
                enabled = value;
            }
            return enabled;
        }
    }

    private static final class OrderModeItemTypeMapper implements Function<OrderMode, ItemType> {
        static final OrderModeItemTypeMapper INSTANCE = new OrderModeItemTypeMapper();

        @Override
        public final ItemType apply(OrderMode it) {
            switch (it) {
                case PAT:
                    return ItemType.PAY_AT_TABLE;
                case OTT:
                    return ItemType.TABLE_ORDER;
            }
            // Any mode other than PAT or OTT ends the stream with this exception.
            throw new NoWhenBranchMatchedException();
        }
    }

    private static final class LocationsResponseMapper implements Function<LocationsSummaryResponse, List<LocationSummary>> {
        static final LocationsResponseMapper INSTANCE = new LocationsResponseMapper();

        @Override
        public final List<LocationSummary> apply(LocationsSummaryResponse it) {
            // Hands the response's locations to CheckinManager.nearestLocations with a limit of 3.
            return CheckinManager.nearestLocations(it.getLocations(), 3);
        }
    }
}
