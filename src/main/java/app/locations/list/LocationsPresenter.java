/*
 * Presents a paged list of locations that reacts to search text, a favourites toggle, a filter
 * set, an item type and a map center. The setters feed these inputs into BehaviorSubjects. The
 * constructor joins the subjects with combineLatest, debounces them, and switchMaps each new
 * SearchState to a fresh Pager backed by LocationPagingSource, then adds closest/others dividers
 * to each page stream. Separately, non-blank queries are logged for analytics after a longer
 * pause. The coroutine scope owns the paging caches, with one child scope per search.
 */
package app.locations.list;

import android.location.Location;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import com.ssmctech.peppersdk.model.view.ItemType;

import app.ui.base.optional.Optional;
import app.ui.base.optional.OptionalKt;
import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.location.model.LocationListItem;
import app.location.paging.LocationPagingSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.SetsKt;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class LocationsPresenter extends ListPresenter {
	public static final Companion Companion = new Companion();

	/**
	 * Milliseconds the combined inputs must stay unchanged before a new search starts, so rapid
	 * typing or map panning triggers one query instead of many.
	 */
	private static final long DEBOUNCE_TIME = 200L;
	/**
	 * Longer quiet period for analytics than for searching, so only settled queries are logged
	 * rather than every keystroke.
	 */
	private static final long QUERY_LOGGING_DEBOUNCE_TIME = 400L;

	public final StorageHelper storageHelper;
	public final PepperRepository sdkHelper;
	public final AppResources resourceManager;
	public final PublishSubject<String> searchSubmits;
	/**
	 * Each subject below starts with a default value because combineLatest waits for every source
	 * to emit once; with the defaults, the first SearchState (empty query, no filters) is produced
	 * as soon as items is subscribed.
	 */
	public final BehaviorSubject<String> searchQuery;
	public final BehaviorSubject<Set<String>> filters;
	public final BehaviorSubject<Boolean> showFavorites;
	public final BehaviorSubject<ItemType> itemType;
	public final BehaviorSubject<Optional<Location>> centerLocation;
	public final Observable<PagingData<LocationListItem>> items;
	public final CoroutineScope scope;

	public LocationsPresenter(final StorageHelper storageHelper, final PepperRepository sdkHelper, final AppResources resourceManager, final CurrentSession currentSession) {
		super();

		this.storageHelper = storageHelper;
		this.sdkHelper = sdkHelper;
		this.resourceManager = resourceManager;

		// Supervisor job on the default dispatcher: a failure in one search's child scope does not
		// cancel the parent or any other search.
		scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

		{
			final PublishSubject<String> subject = PublishSubject.create();
			searchSubmits = subject;
		}

		{
			final BehaviorSubject<String> subject = BehaviorSubject.createDefault("");
			searchQuery = subject;
		}

		{
			final BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(false);
			showFavorites = subject;
		}

		{
			final BehaviorSubject<Set<String>> subject = BehaviorSubject.createDefault(SetsKt.emptySet());
			filters = subject;
		}

		{
			final BehaviorSubject<ItemType> subject = BehaviorSubject.createDefault(ItemType.UNKNOWN);
			itemType = subject;
		}

		{
			// Seeded from the session's last known location, which may be absent; the Optional
			// wrapper is needed because RxJava 2 subjects reject null values.
			final BehaviorSubject<Optional<Location>> subject = BehaviorSubject.createDefault(OptionalKt.toOptional(currentSession.getLastLocation()));
			centerLocation = subject;
		}

		// Each input is first deduplicated by its own rule (trimmed text, set equality, a move of
		// 5 distance units or more) so trivial changes do not restart paging; switchMap then
		// disposes the previous search's stream whenever a newer state arrives.
		final Observable<PagingData<LocationListItem>> searched = Observable
				.combineLatest(searchQuery.distinctUntilChanged(TrimmedStringComparator.INSTANCE),
						showFavorites.distinctUntilChanged(),
						filters.distinctUntilChanged(FiltersComparator.INSTANCE),
						itemType.distinctUntilChanged(),
						centerLocation.distinctUntilChanged(LocationDistanceComparator.INSTANCE),
						SearchCombiner.INSTANCE)
				.debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
				.switchMap(new Function<SearchState, ObservableSource<? extends PagingData<LocationListItem>>>() {
					@Override
					public ObservableSource<? extends PagingData<LocationListItem>> apply(final SearchState data) {
						final class SourceFactory extends Lambda<PagingSource<Integer, LocationListItem>>
								implements kotlin.jvm.functions.Function0<PagingSource<Integer, LocationListItem>> {
							@Override
							public PagingSource<Integer, LocationListItem> invoke() {
								// Pager calls this factory each time it needs a new PagingSource,
								// such as after an invalidation, so every source is rebuilt from
								// the same captured SearchState.
								return new LocationPagingSource(sdkHelper,
										storageHelper,
										data.getItemType(),
										data.getSearchQuery(),
										data.getFilters(),
										data.isShowFav(),
										data.getLocation());
							}

							SourceFactory() {
								super(0);
							}
						}

						// Each search caches in its own child scope, cancelled when switchMap drops it.
						final CoroutineScope searchScope = CoroutineScopeKt.CoroutineScope(scope.getCoroutineContext()
								.plus(SupervisorKt.SupervisorJob(scope.getCoroutineContext().get(Job.Key))));
						// Pages of 50 items start from key 1; cachedIn keeps the loaded pages in
						// searchScope so re-subscribers share them instead of reloading.
						return androidx.paging.rxjava2.PagingRx.cachedIn(androidx.paging.rxjava2.PagingRx.getObservable(new Pager<>(new PagingConfig(50),
								(Integer)1,
								new SourceFactory())),
								searchScope)
								.doOnDispose(new io.reactivex.functions.Action() {
									@Override
									public void run() {
										// Cancelling here stops the cache's coroutines when
										// switchMap moves to a newer search or the subscriber
										// leaves, so stale searches stop loading.
										CoroutineScopeKt.cancel(searchScope, null);
									}
								});
					}
				})
				.map(new Function<PagingData<LocationListItem>, PagingData<LocationListItem>>() {
					@Override
					public PagingData<LocationListItem> apply(final PagingData<LocationListItem> it) {
						// Runs for each adjacent pair of items, including the list edges where
						// previous or current is null; a null from the callable yields an empty
						// Maybe, which inserts nothing.
						final class Combiner extends Lambda<Maybe<LocationListItem>>
								implements Function2<LocationListItem, LocationListItem, Maybe<LocationListItem>> {
							@Override
							public Maybe<LocationListItem> invoke(final LocationListItem previous,
									final LocationListItem current) {
								//noinspection Convert2Lambda
								final Maybe<LocationListItem> maybe = Maybe.fromCallable(
										new Callable<LocationListItem>() {
											@Override
											public LocationListItem call() {
												//noinspection ConstantConditions
												if (previous == null && (current instanceof LocationListItem.SummarisedLocation)
														&& ((LocationListItem.SummarisedLocation)current).isClosest()) {
													// At the top of the list (no previous item), a
													// heading is inserted only when the first item is
													// marked closest.
													final String state = resourceManager.getString(com.elnono.tenants.brakspear.R.string.locations_screen_divider_closest);
													return new LocationListItem.CategoryDivider(state);
												}
												else if ((previous instanceof LocationListItem.SummarisedLocation) && ((LocationListItem.SummarisedLocation)previous).isClosest()
														&& current != null) {
													// After any closest item that is followed by another
													// item, the others heading goes between the two; a
													// closest item at the end of the list gets nothing
													// after it.
													final String state = resourceManager.getString(com.elnono.tenants.brakspear.R.string.locations_screen_divider_others);
													return new LocationListItem.CategoryDivider(state);
												}
												else {
													return null;
												}
											}
										});
								return maybe;
							}

							Combiner() {
								super(2);
							}
						}

						// Applied to every PagingData the pager emits, so dividers are recomputed
						// whenever the list is rebuilt.
						return androidx.paging.rxjava2.PagingRx.insertSeparatorsAsync(it, new Combiner());
					}
				});
		items = searched;

		// Reads the raw query subject rather than the deduplicated one and waits 400 ms of
		// silence; blank queries are dropped, and errors are ignored by the empty consumer.
		final Disposable subscription = searchQuery
				.debounce(QUERY_LOGGING_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
				.filter(NonBlankFilter.INSTANCE)
				.subscribe(SearchQuerySaver.INSTANCE, Functions.emptyConsumer());
		addDisposable(subscription);
	}

	@Override
	public Observable<PagingData<LocationListItem>> getItems() {
		return items;
	}

	@Override
	public void publishState() {
		final class ViewStateUpdater extends Lambda<Unit> implements kotlin.jvm.functions.Function1<LocationsView, Unit> {
			@Override
			public Unit invoke(final LocationsView receiver) {
				// The first flag passed to showFilters is the login state, not whether any filter
				// is selected.
				final boolean hasFilters = storageHelper.isLoggedIn();
				final Boolean showFavValue = showFavorites.getValue();
				// getValue returns null only when the subject holds no value; the fallbacks are
				// false and an empty list.
				final boolean showFav = showFavValue != null ? showFavValue : false;
				final Set<String> filterSet = filters.getValue();
				final List<String> filterList = filterSet != null ? kotlin.collections.CollectionsKt.toList(filterSet) : kotlin.collections.CollectionsKt.emptyList();
				receiver.showFilters(hasFilters, showFav, filterList);

				return Unit.INSTANCE;
			}

			ViewStateUpdater() {
				super(1);
			}
		}
		withView(new ViewStateUpdater());
	}

	@Override
	public void refresh() {
	}

	@Override
	public boolean hasFilters() {
		// Only the filter set counts; turning on the favourites toggle alone does not make this
		// true.
		final Set<String> mySet = filters.getValue();
		return mySet != null && !mySet.isEmpty();
	}

	@Override
	public void setFilters(final List<String> items, boolean showFav) {
		// Favourites is pushed before filters, so combineLatest may form an intermediate state
		// with the new toggle and the old filters; the 200 ms debounce drops it before a search
		// starts.
		showFavorites.onNext(showFav);
		// Converting to a set removes duplicate names, and FiltersComparator then skips the search
		// if the set equals the current one.
		filters.onNext(kotlin.collections.CollectionsKt.toSet(items));
	}

	@Override
	public void setCenterLocation(final double latitude, final double longitude) {
		// Skips the emission only when the new center matches the current one exactly; small
		// non-zero moves still emit here and are filtered later by LocationDistanceComparator.
		final Optional<Location> previous = centerLocation.getValue();
		final Location location = previous != null ? previous.getValue() : null;

		if (location != null && location.getLatitude() == latitude && location.getLongitude() == longitude) {
			return;
		}

		final Location current = new Location("map");
		current.setLatitude(latitude);
		current.setLongitude(longitude);
		centerLocation.onNext(OptionalKt.toOptional(current));
	}

	@Override
	public void setSearchQuery(final String value) {
		// Null becomes an empty query, which TrimmedStringComparator treats the same as
		// whitespace-only text.
		searchQuery.onNext(value != null ? value : "");
	}

	@Override
	public void setItemType(final ItemType value) {
		// Null falls back to UNKNOWN, the same value the subject starts with.
		itemType.onNext(value != null ? value : ItemType.UNKNOWN);
	}

	@Override
	public PublishSubject<String> getSearchSubmits() {
		return searchSubmits;
	}

	public static final class Companion {
		public Companion() {
		}
	}
}
