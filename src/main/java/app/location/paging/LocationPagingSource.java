/*
 * Loads pages of location summaries for a paged list through RxJava. Each load builds a search
 * from the stored query, ID filter, item type and optional device location, and sends it to the
 * repository with the page number and load size. The response is saved to storage, then its
 * locations become SummarisedLocation rows: a row is favourite when its ID is among the logged-in
 * user's favourites, and closest when it is the first row of page 1. Page keys are 1-based page
 * numbers, and any failure becomes a LoadResult.Error.
 */
package app.location.paging;

import android.location.Location;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxPagingSource;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.location.model.LocationListItem;

import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ItemType;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LocationPagingSource extends RxPagingSource<Integer, LocationListItem> {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final ItemType itemType;
    public final String query;
    public final Set<String> locationIds;
    public final boolean filtersEnabled;
    public final Location location;
    /**
     * Fixed at construction by whether location was non-null; it decides both whether the location
     * is sent and whether a closest row is marked.
     */
    public final boolean hasLocation;
    public LocationPagingSource(
            PepperRepository sdkHelper,
            StorageHelper storageHelper,
            ItemType itemType,
            String query,
            Set<String> locationIds,
            boolean filtersEnabled,
            Location location
    ) {
        super();
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.itemType = itemType;
        this.query = query;
        this.locationIds = locationIds;
        this.filtersEnabled = filtersEnabled;
        this.location = location;
        this.hasLocation = location != null;
    }

    @Override
    public Single<PagingSource.LoadResult<Integer, LocationListItem>> loadSingle(final PagingSource.LoadParams<Integer> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        int pageNum = 1;
        Integer key = params.getKey();
        // A null key, as on the first load, falls back to page 1.
        final int currentPage = key != null ? key : pageNum;
        // The load size comes from the paging library and is passed to the search alongside the
        // page number.
        final int loadSize = params.getLoadSize();
        // A logged-out user or a missing user record leaves favourites null, which falls back to
        // an empty list, so no row is marked favourite.
        User user = this.storageHelper.isLoggedIn() ? this.storageHelper.getUser() : null;
        List<String> favourites = user != null ? user.getFavouriteLocations() : null;
        final List favouritesList = favourites != null ? favourites : CollectionsKt.emptyList();
        // Absent filters are sent as null: a null or blank query, a null or empty ID set,
        // ItemType.UNKNOWN and a missing location each become null, so the repository sees a
        // single form for no filter.
        Single<PagingSource.LoadResult<Integer, LocationListItem>> single = this.sdkHelper.searchLocationsPaged(
                this.query != null && !StringsKt.isBlank(this.query) ? this.query : null,
                this.locationIds != null && !this.locationIds.isEmpty() ? this.locationIds : null,
                this.filtersEnabled,
                this.itemType != ItemType.UNKNOWN ? this.itemType : null,
                this.hasLocation ? this.location : null,
                currentPage,
                loadSize,
                null)
                .doOnSuccess(new Consumer<LocationsSummaryResponse>() {
                    @Override
                    public final void accept(LocationsSummaryResponse response) {
                        // This runs before the mapping step, so the summary and its locations are
                        // saved for every successful page; an exception here goes to onErrorReturn
                        // and becomes an Error result.
                        LocationPagingSource.this.storageHelper
                                .saveLocationsSummary(response);
                        StorageHelper storageHelper = LocationPagingSource.this.storageHelper;
                        Intrinsics.checkNotNullExpressionValue(response, "it");
                        storageHelper.saveLocations(response.getLocations());
                    }
                })
                .map(new Function<LocationsSummaryResponse, PagingSource.LoadResult<Integer, LocationListItem>>() {
                    @Override
                    public final PagingSource.LoadResult<Integer, LocationListItem>
                        apply(LocationsSummaryResponse it
                    ) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Iterable locations = it.getLocations();
                        Intrinsics.checkNotNullExpressionValue(
                                locations,
                                "it.locations"
                        );
                        int index = 0;

                        // The list is presized to the number of locations when the source is a
                        // Collection, and to 10 otherwise.
                        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(
                                locations,
                                10
                        )));
                        Iterator iterator = locations.iterator();

                        while(iterator.hasNext()) {
                            Object item = iterator.next();
                            int position = index++;
                            // A negative position means the int counter wrapped past its maximum,
                            // and this throws instead of producing wrong indexes.
                            if (position < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            LocationSummary summary = (LocationSummary) item;
                            Intrinsics.checkNotNullExpressionValue(
                                    summary,
                                    "location"
                            );
                            // Favourite is a membership test of the location ID against the user's
                            // favourite IDs.
                            boolean isFavourite = favouritesList.contains(summary.getId());
                            // Only the first item of the first page is marked closest, and only when a location was given.
                            boolean isClosest = LocationPagingSource.this.hasLocation && currentPage == 1 && position == 0;
                            LocationListItem.SummarisedLocation listItem = new LocationListItem.SummarisedLocation(summary,
                                            isFavourite, isClosest
                                    );
                            destination.add(listItem);
                        }

                        List locations1 = (List) destination;
                        Object nextPage;
                        Object prevPage;
                        PagingSource.LoadResult.Page result;
                        nextPage = PagingSource.LoadResult.Page.Companion;
                        // The previous key is null when the response reports page 1, and otherwise
                        // is one below the requested page: requesting page 3 gives a previous key
                        // of 2.
                        if (it.getSummary().getPage() == 1) {
                            prevPage = null;
                        } else {
                            prevPage = currentPage - 1;
                        }

                        // The next key stays null on the last page: on page 2 of 5 it becomes 3,
                        // while on page 5 of 5 it stays null, which ends appending.
                        nextPage = null;
                        if (it.getSummary().getPage() < it.getSummary().getPages()) {
                            nextPage = it.getSummary().getPage() + 1;
                        }

                        // The keys are Integer page numbers, matching the params key read at the
                        // start of the load.
                        result = new PagingSource.LoadResult.Page(locations1, prevPage, nextPage);

                        return (PagingSource.LoadResult) result;
                    }
                })
                .onErrorReturn(ErrorMapper.INSTANCE);
        // The chain ends in onErrorReturn, so failures arrive as an Error value rather than an
        // error signal; this line asserts that the built Single is non-null.
        Intrinsics.checkNotNullExpressionValue(single, "sdkHelper.getLocationsPa\u2026esult.Error(it)\n        }");
        return single;
    }

    @Override
    public Integer getRefreshKey(PagingState<Integer, LocationListItem> state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Always null, so a refresh loads with a null key, which maps to page 1.
        return (Integer)null;
    }

}
