/*
 * Holds the state of one ordering journey at one location and exposes it as reactive streams. The
 * location, scenario, time slot, menu, filters, basket, selected award, notes and recent orders
 * each live in an Rx subject, and derived observables are built from them in the constructor.
 * initialize must run first: it stores the refs and the table order id, fetches the location, and
 * wires the subscriptions that load settings, time slots, the menu and recent orders into those
 * subjects. Each basket edit re-emits basketItemsSubject, which drives orderStream to price the
 * basket on the server. getSubmitOrderRequest then snapshots the basket, award, totals and slot
 * into a SubmitOrderRequest, which the card, wallet, pay-by-bank and 3DS paths pass to
 * createOrder; its failures go through handleSubmitError, and errors meant for observers are
 * pushed as JourneyError values on errorSubject.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.mobile.shared.core.data.model.NonceStore;
import app.api.model.Product;
import app.menu.filters.PreOrderAdjustment;
import app.menu.filters.BasketSummary;
import app.menu.filters.FilterGroup;
import app.menu.filters.FilterType;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.OrderItemPricing;
import app.menu.filters.PreOrderNote;
import app.menu.filters.OrderResult;
import app.menu.filters.CartItemHelper;
import app.menu.filters.RecentOrder;
import app.menu.filters.SelectedFilter;
import app.menu.filters.TimeSlot;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.payment.threeds.ThreeDSAuthManager;
import app.ui.anim.LocationUtils;
import app.ui.anim.RxUtils;

import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.common.MenuCategoryGroupDisplayCode;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.OpeningHours;
import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;
import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;
import com.ssmctech.peppersdk.model.users.Tip;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each instance serves one journey. settingsFetchedCallback can complete only once, so on a reused
 * instance everything chained behind it runs at once on a second initialize instead of waiting for
 * the new settings.
 */
public final class PreOrderUseCase {
  public static final Companion Companion = new Companion();
  /**
   * Last priced basket. The first element holds the item list and award that were priced, the
   * second the epoch millis when the server answered, and the third the server's order.
   * calculateOrder reads it before each server call and replaces it on each success.
   */
  public Triple<Pair<List<OrderV4Item>, PreOrderAdjustment>, Long, OrderV4> cachedBasket;
  /**
   * Set from additionalRef in initialize. When it is non-null, getEffectiveRef returns it instead
   * of defaultRef, and locationIds uses it to look up the zone name.
   */
  public String overrideRef;
  public String defaultRef;
  /**
   * Written by orderStream from every priced order. It is sent back on the next pricing call and
   * copied into every SubmitOrderRequest, so later calls refer to the same pending order.
   */
  public String pendingOrderId;
  /**
   * The existing order that submitMpoOrder adds items to. When it is non-null and the scenario is
   * ORDER_TO_TABLE, isOrderToTable is true and orderStream skips server pricing.
   */
  public String tableOrderId;
  public final PepperRepository sdkHelper;
  public final StorageHelper storageHelper;
  public final ProgressDialogHelper loadingManager;
  public final AppResources resourceManager;
  public final TenantSettingsManager configDataManager;
  public final Lazy<TipCalculator> tipManager;
  public final Lazy<GooglePayManager> googlePayManager;
  public final Lazy<PayByBankManager> payByBankManager;
  public final RxUtils rxUtils;
  public final Lazy<ThreeDSAuthManager> threeDSAuthManager;
  /**
   * Created once per instance and put into every SubmitOrderRequest, so every submission from this
   * journey carries the same store.
   */
  public final NonceStore nonceStore;
  /**
   * A PublishSubject replays nothing, so an observer only receives errors raised after it
   * subscribes.
   */
  public final PublishSubject<JourneyError> errorSubject;
  /**
   * Completes after the first location's settings have loaded. Recent orders, time slots, display
   * codes and the ordering check are chained behind it, so none of them starts before that point.
   */
  public final CompletableSubject settingsFetchedCallback;
  public final BehaviorSubject<Location> locationSubject;
  public final BehaviorSubject<OrderScenario> orderScenarioSubject;
  public final Observable<Optional<String>> locationIds;
  public final BehaviorSubject<List<SelectedFilter>> selectedFilters;
  public final BehaviorSubject<List<TimeSlot>> availableTimeSlots;
  /**
   * Has no initial value. loadMenuForLocation and getSubmitOrderRequest combine it with other
   * streams, so neither emits until initialize or selectDefaultTimeSlot puts a value here.
   */
  public final BehaviorSubject<Optional<TimeSlot>> selectedTimeSlot;
  public final BehaviorSubject<MenuV4> menuSubject;
  /**
   * Every category of the menu with its products, before filters are applied. getMappedProducts
   * returns productsWithMenu, not this stream.
   */
  public final Observable<Map<MenuV4Category, List<Product>>> mappedProducts;
  public final Observable<Map<MenuV4Category, List<Product>>> productsWithMenu;
  public final Observable<List<FilterGroup>> storedFilters;
  public final Observable<Map<String, MenuCategoryGroup>> displayCodes;
  public final BehaviorSubject<List<OrderV4>> recentOrdersSubject;
  public final Observable<List<RecentOrder>> recentOrders;
  public final BehaviorSubject<List<OrderV4Item>> basketItemsSubject;
  public final Observable<BasketSummary> basketInfo;
  /**
   * Starts as an empty Optional, so orderStream can price a basket with no award.
   */
  public final BehaviorSubject<Optional<PreOrderAdjustment>> selectedAwardSubject;
  public final Observable<OrderV4> orderStream;
  public final Observable<List<OrderV4Item>> orderBasketItems;
  public final Observable<List<PreOrderAdjustment>> availableAwards;
  public final BehaviorSubject<List<PreOrderNote>> orderNotesSubject;
  /**
   * Holds every subscription made by initialize, plus the settings disposable for each location.
   * clearDisposables empties it.
   */
  public final CompositeDisposable disposables;

  public PreOrderUseCase(PepperRepository sdkHelper,
      StorageHelper storageHelper,
      ProgressDialogHelper loadingManager, AppResources resourceManager,
      TenantSettingsManager configDataManager,
      Lazy<TipCalculator> tipManager,
      Lazy<GooglePayManager> googlePayManager,
      Lazy<PayByBankManager> payByBankManager,
      RxUtils rxUtils,
      Lazy<ThreeDSAuthManager> threeDSAuthManager) {

    this.sdkHelper = sdkHelper;
    this.storageHelper = storageHelper;
    this.loadingManager = loadingManager;
    this.resourceManager = resourceManager;
    this.configDataManager = configDataManager;
    this.tipManager = tipManager;
    this.googlePayManager = googlePayManager;
    this.payByBankManager = payByBankManager;
    this.rxUtils = rxUtils;
    this.threeDSAuthManager = threeDSAuthManager;
    nonceStore = new NonceStore();
    errorSubject = PublishSubject.create();
    settingsFetchedCallback = CompletableSubject.create();
    locationSubject = BehaviorSubject.create();
    orderScenarioSubject = BehaviorSubject.createDefault(OrderScenario.PREORDER);
    // For each location, looks up the zone name with the override ref current at that moment and
    // wraps the result with ViewUtils.optionalOf. initialize sets the override ref before it
    // fetches the location, so the first lookup already sees it.
    locationIds = locationSubject
        .map(new Function<Location, Optional<String>>() {
          @Override public Optional<String> apply(Location location) {
            return ViewUtils.optionalOf(LocationUtils.INSTANCE.findZoneName(location, getOverrideRef()));
          }
        });
    selectedFilters = BehaviorSubject.createDefault(CollectionsKt.<SelectedFilter>emptyList());
    availableTimeSlots = BehaviorSubject.createDefault(CollectionsKt.<TimeSlot>emptyList());
    selectedTimeSlot = BehaviorSubject.create();
    menuSubject = BehaviorSubject.create();
    // Maps each menu on the computation scheduler and delivers the result on the main thread.
    // replay(1).refCount shares one mapping among productsWithMenu, getRecentOrders and the basket
    // check in initialize: a late subscriber gets the last map instead of a new computation, and
    // the upstream is dropped when the last subscriber leaves. A mapping failure is shown through
    // showMenuLoadingError.
    mappedProducts = menuSubject
        .observeOn(Schedulers.computation())
        .map(menu -> CartItemHelper.INSTANCE.mapMenu(menu))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            showMenuLoadingError(throwable);
          }
        })
        .onTerminateDetach()
        .replay(1)
        .refCount();
    // Re-filters whenever the menu or the selected filters change. Each product map is copied into
    // a new LinkedHashMap first, so filterMenuProducts gets a map of its own and the shared
    // replayed value stays untouched.
    productsWithMenu = Observable.combineLatest(
        mappedProducts.map(products -> new LinkedHashMap<>(products)),
        selectedFilters,
        (products, filters) -> CartItemHelper.INSTANCE.filterMenuProducts(products, filters));
    // Each menu emission also restores the filters saved in storage that still exist in the new
    // groups. That side effect runs only while something subscribes to getStoredFilters.
    storedFilters = menuSubject
        .map(menu -> CartItemHelper.INSTANCE.getFilters(menu))
        .doOnNext(new Consumer<List<FilterGroup>>() {
          @Override public void accept(List<FilterGroup> filterGroups) {
            restoreStoredFilters(filterGroups);
          }
        });
    // Starts only after the settings have loaded, because isCategoryGroupsShown is read per
    // emission. It then recomputes whenever the filtered products or the raw menu change.
    displayCodes = settingsFetchedCallback
        .andThen(Observable.combineLatest(productsWithMenu, menuSubject,
            (products, menu) -> TuplesKt.to(products, menu)))
        .map(new Function<Pair<Map<MenuV4Category, List<Product>>, MenuV4>, Map<String, MenuCategoryGroup>>() {
          @Override
          public Map<String, MenuCategoryGroup> apply(Pair<Map<MenuV4Category, List<Product>>, MenuV4> pair) {
            Map<MenuV4Category, List<Product>> mappedMenu = pair.component1();
            MenuV4 originalMenu = pair.component2();
            // When category groups are turned off, an empty map is emitted, so observers see no
            // groups instead of stale ones.
            if (configDataManager.isCategoryGroupsShown()) {
              return CartItemHelper.INSTANCE.getCategoryGroups(mappedMenu, originalMenu, MenuCategoryGroupDisplayCode.SMALL);
            } else {
              return MapsKt.emptyMap();
            }
          }
        })
        .doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            // The error's own message is used when it has one, and the generic error string
            // otherwise.
            errorSubject.onNext(new JourneyError.FatalError(throwable.getMessage() != null ? throwable.getMessage() : resourceManager.getString(R.string.error_abstract)));
          }
        });
    recentOrdersSubject = BehaviorSubject.create();
    // The recent orders stream is capped at three entries; getRecentOrders builds streams with
    // other limits.
    recentOrders = getRecentOrders(3);
    // Starts as a mutable ArrayList because addItem and updateItemQuantity edit the current list
    // in place and then re-emit it.
    basketItemsSubject = BehaviorSubject.createDefault((List<OrderV4Item>) new ArrayList<OrderV4Item>());
    // Recomputes the item count and the summed price on every basket emission, without a server
    // call.
    basketInfo = basketItemsSubject
        .map(new Function<List<OrderV4Item>, BasketSummary>() {
          @Override
          public BasketSummary apply(List<OrderV4Item> orderV4Items) {
            return calculateBasketInfo(orderV4Items);
          }
        });
    selectedAwardSubject = BehaviorSubject.createDefault(Optional.Factory.<PreOrderAdjustment>empty());
    // Reprices whenever the basket or the award changes. debounce(100 ms) merges quick edits:
    // three taps within 100 ms cause one pricing call. switchMapSingle drops any pricing still
    // running when newer input arrives, so only the latest basket's order is emitted.
    // replay(1).refCount shares the last order with orderBasketItems, availableAwards and
    // getSubmitOrderRequest.
    orderStream = Observable.combineLatest(
        basketItemsSubject, selectedAwardSubject,
        (items, selectedAward) -> TuplesKt.to(items, selectedAward.getValue()))
        .debounce(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .switchMapSingle(new Function<Pair<List<OrderV4Item>, PreOrderAdjustment>, SingleSource<? extends OrderV4>>() {
          @Override public SingleSource<? extends OrderV4> apply(Pair<List<OrderV4Item>, PreOrderAdjustment> pair) {
            List<OrderV4Item> items = pair.component1();
            PreOrderAdjustment award = pair.component2();
            // Table orders are built locally with empty totals and no server call. This branch
            // reads locationSubject directly, so it relies on a location having been emitted.
            if (isOrderToTable()) {
              return Single.just(
                  OrderV4.create(OrderScenario.ORDER_TO_TABLE, items,
                      new OrderTotals(), locationSubject.getValue().get_id()));
            } else {
              return calculateOrder(items, award);
            }
          }
        })
        .doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            errorSubject.onNext(new JourneyError.FatalError(throwable.getMessage() != null ? throwable.getMessage() : resourceManager.getString(R.string.error_abstract)));
          }
        })
        .doOnNext(new Consumer<OrderV4>() {
          @Override public void accept(OrderV4 orderV4) {
            // Records the pending order id, which the next calculateOrder call and the next
            // SubmitOrderRequest send back to the server.
            pendingOrderId = orderV4.getPendingOrderId();
          }
        })
        .onTerminateDetach()
        .replay(1)
        .refCount();
    // An order with null items becomes an empty basket list instead of failing the stream.
    orderBasketItems = orderStream
        .map(order -> CartItemHelper.INSTANCE.toBasketItems(
            order.getItems() != null ? order.getItems() : CollectionsKt.<OrderV4Item>emptyList()));
    // Rebuilt from each priced order, so the awards on offer follow the basket's current contents.
    availableAwards = orderStream
        .map(new Function<OrderV4, List<PreOrderAdjustment>>() {
          @Override
          public List<PreOrderAdjustment> apply(OrderV4 orderV4) {
            return buildAwards(orderV4);
          }
        });
    orderNotesSubject = BehaviorSubject.createDefault(CollectionsKt.<PreOrderNote>emptyList());
    disposables = new CompositeDisposable();
  }

  /**
   * Fetches a menu for each combination of location, scenario, selected slot start and zone. All
   * four inputs must have emitted, which is why initialize always puts a value into
   * selectedTimeSlot. switchMapCompletable cancels a fetch still in flight when any input changes,
   * for example when the user picks another slot.
   */
  public final Completable loadMenuForLocation() {
    return Observable.combineLatest(
        locationSubject,
        orderScenarioSubject,
        selectedTimeSlot.map(new Function<Optional<TimeSlot>, Optional<Date>>() {
          @Override public Optional<Date> apply(Optional<TimeSlot> timeSlotOptional) {
            TimeSlot slot = timeSlotOptional.getValue();
            // ASAP and no-selection both send a null date. Only a real slot sends its start, as a
            // Date built from the Calendar millis.
            return slot != null
                ? Optional.Factory.of(new Date(slot.getStart().getTimeInMillis()))
                : Optional.Factory.<Date>empty();
          }
        }),
        locationIds,
        new Function4<Location, OrderScenario, Optional<Date>, Optional<String>, PreOrderUseCase$OrderContext>() {
          @Override public PreOrderUseCase$OrderContext apply(Location location, OrderScenario scenario,
              Optional<Date> date, Optional<String> zoneId) {
            return new PreOrderUseCase$OrderContext(location, scenario, date.getValue(), zoneId.getValue());
          }
        })
        .switchMapCompletable(new Function<PreOrderUseCase$OrderContext, CompletableSource>() {
          @Override public CompletableSource apply(final PreOrderUseCase$OrderContext data) {
            // Each fetch opens its own loading dialog, which is passed to the repository call.
            return sdkHelper
                .fetchMenuV4(configDataManager.getTenantId(),
                    data.getLocation().get_id(), data.getScenario(),
                    data.getDate(), data.getZoneId(),
                    loadingManager.createDialogWithTitle(R.string.progress_loading_menu, 0, false, null))
                .doOnSuccess(new Consumer<MenuV4>() {
                  @Override public void accept(final MenuV4 menu) {
                    getMenuSubject().onNext(menu);
                  }
                })
                .doOnError(new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) {
                    // On failure an empty MenuV4 is pushed, so menu observers clear their state.
                    // The error then ends this Completable, and the subscriber in initialize
                    // reports it.
                    getMenuSubject().onNext(new MenuV4());
                  }
                })
                .doOnError(Throwable::printStackTrace)
                .ignoreElement();
          }
        });
  }

  /**
   * Loads the open orders for each location and scenario pair, but only after settings are known,
   * because isRecentOrdersShown is read per emission. switchMapCompletable drops the previous
   * request when the location or scenario changes.
   */
  public final Completable loadRecentOrders() {
    return settingsFetchedCallback.andThen(Observable.combineLatest(
        locationSubject, orderScenarioSubject, (location, scenario) -> TuplesKt.to(location, scenario)))
        .switchMapCompletable(new Function<Pair<Location, OrderScenario>, CompletableSource>() {
          @Override public CompletableSource apply(Pair<Location, OrderScenario> pair) {
            final Location location = pair.component1();
            OrderScenario orderScenario = pair.component2();
            // When recent orders are turned off, no request is made and an empty list stands in
            // for the response.
            return (configDataManager.isRecentOrdersShown()
                ? sdkHelper.fetchOpenOrders(false, new OrderScenario[]{orderScenario}, null, null)
                : Single.<List<OrderV4>>just(CollectionsKt.<OrderV4>emptyList()))
                .map(orders -> {
                  // The open orders fetched for the scenario are narrowed to this location. For
                  // example, orders at locations A, B and A, viewed at A, keep the two from A.
                  List<OrderV4> locationOrders = new ArrayList<>();
                  for (OrderV4 order : orders) {
                    if (Intrinsics.areEqual(order.getLocationId(), location.get_id())) {
                      locationOrders.add(order);
                    }
                  }
                  return locationOrders;
                })
                .doOnSuccess(new Consumer<List<OrderV4>>() {
                  @Override public void accept(List<OrderV4> data) {
                    recentOrdersSubject.onNext(data);
                  }
                })
                .doOnError(new Consumer<Throwable>() {
                  @Override public void accept(Throwable throwable) {
                    // On failure an empty list is published before the error ends the stream, so
                    // the recent orders UI shows nothing instead of a stale list.
                    recentOrdersSubject.onNext(CollectionsKt.<OrderV4>emptyList());
                  }
                })
                .doOnError(Throwable::printStackTrace)
                .ignoreElement();
          }
        });
  }

  /**
   * Loads slots for the first location emitted after settings are known. take(1) with
   * singleOrError turns the stream into a Single that finishes after that one location; later
   * locations do not reload slots. The request asks for slots from the current date, and the
   * result is published to availableTimeSlots.
   */
  public final Single<List<TimeSlot>> loadTimeSlotsForLocation(final boolean showLoading) {
    return settingsFetchedCallback.andThen(locationSubject.map(Location::get_id))
        .switchMapSingle(new Function<String, SingleSource<? extends List<TimeSlotModel>>>() {
          @Override
          public SingleSource<? extends List<TimeSlotModel>> apply(String locationId) {
            // When time slots are turned off, the server is not asked and an empty list is mapped
            // instead. With ordering available and the location open, that list still yields just
            // the ASAP entry.
            return configDataManager.isTimeSlotsEnabled()
                ? sdkHelper
                .fetchTimeSlots(configDataManager.getTenantId(), locationId,
                    new Date(),
                    showLoading ? loadingManager.createDialogWithTitle(R.string.progress_loading_timeslots, 0, false, null) : null)
                : Single.just(CollectionsKt.<TimeSlotModel>emptyList());
          }
        })
        .take(1L)
        .singleOrError()
        .map(new Function<List<TimeSlotModel>, List<TimeSlot>>() {
          @Override public List<TimeSlot> apply(List<TimeSlotModel> timeslots) {
            List<TimeSlot> slotList;
            // Example: ordering is available, the location is open, and two slots arrive with only
            // one available. The result is [ASAP, that slot]. When the location is closed and no
            // slot is available, the list stays empty and becomes [Unavailable].
            if (configDataManager.isOrderingAvailable()) {
              slotList = new ArrayList<>();

              // ASAP goes first because selectDefaultTimeSlot picks the first entry.
              if (isLocationOpenNow()) {
                slotList.add(TimeSlot.presets.getAsap());
              }

              List<TimeSlotModel> availableSlots = new ArrayList<>();
              for (TimeSlotModel model : timeslots) {
                if (model.isAvailable()) {
                  availableSlots.add(model);
                }
              }

              // Each available slot's start and end Dates are copied into new Calendars in the
              // device's default time zone.
              for (TimeSlotModel next : availableSlots) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(next.getStart().getTime());
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(next.getEnd().getTime());
                slotList.add(new TimeSlot(start, end));
              }

              if (slotList.isEmpty()) {
                slotList.add(TimeSlot.presets.getUnavailable());
              }
            } else {
              // With ordering switched off, the list always holds exactly one entry, the
              // Unavailable preset.
              slotList = CollectionsKt.listOf(TimeSlot.presets.getUnavailable());
            }
            return slotList;
          }
        })
        .doOnSuccess(new Consumer<List<TimeSlot>>() {
          @Override public void accept(List<TimeSlot> slots) {
            // Published here so that selectDefaultTimeSlot, subscribed in initialize, can choose a
            // default.
            getAvailableTimeSlots().onNext(slots);
          }
        });
  }

  /**
   * Always emits, even for the same award, and every emission makes orderStream reprice.
   * updateItemQuantity passes null to clear the choice.
   */
  public final void setSelectedAward(PreOrderAdjustment award) {
    selectedAwardSubject.onNext(Optional.Factory.of(award));
  }

  /**
   * Merges a new item into an existing line when isSameItem matches; otherwise it appends the
   * item. synchronized guards against edits from two threads interleaving on the same list, and
   * the nested call to updateItemQuantity locks the same monitor again, which Java allows.
   */
  public final synchronized void addItem(OrderV4Item item) {
    if (item == null) {
      return;
    }
    // The subject starts with a list, so the fallback only matters if a null value were ever
    // pushed.
    List<OrderV4Item> current = basketItemsSubject.getValue();
    if (current == null) {
      current = new ArrayList<>();
    }
    OrderV4Item existing = null;
    for (OrderV4Item candidate : current) {
      if (candidate.isSameItem(item)) {
        existing = candidate;
        break;
      }
    }
    // A new line is appended to the current list and re-emitted. Unlike updateItemQuantity, this
    // path keeps the selected award.
    if (existing == null) {
      current.add(item);
      basketItemsSubject.onNext(current);
      return;
    }
    // Example: the basket holds 2 of an item and 1 more of the same is added, so
    // updateItemQuantity is called with 3. That call also clears the selected award.
    updateItemQuantity(existing, existing.getQuantity() + item.getQuantity());
  }

  /**
   * Always shows the generic menu loading message; the throwable's own message is not used.
   */
  public final void showMenuLoadingError(Throwable throwable) {
    errorSubject.onNext(new JourneyError.FatalError(resourceManager
        .getString(R.string.error_loading_menu)));
  }

  /**
   * Prices the basket on the server, or answers from cachedBasket when the same items and award
   * were priced in the last five minutes. Example: a basket priced at 12:00:00 and requested again
   * unchanged at 12:04:59 comes from the cache; at 12:05:00 it is sent to the server again.
   */
  public final Single<OrderV4> calculateOrder(final List<? extends OrderV4Item> items,
      final PreOrderAdjustment award) {
    Triple<Pair<List<OrderV4Item>, PreOrderAdjustment>, Long, OrderV4> cached = cachedBasket;
    // A calculated order is reused for five minutes while the basket and award stay the same
    if (cached != null
        && System.currentTimeMillis() - cached.getSecond() < TimeUnit.MINUTES.toMillis(5)
        && ViewUtils.isSameContent(cached.getFirst().getFirst(), items)
        && Intrinsics.areEqual(cached.getFirst().getSecond(), award)) {
      return Single.just(cached.getThird());
    }

    // Both checks fail the Single instead of throwing, so orderStream's error handler reports them
    // as fatal errors.
    OrderScenario scenario = orderScenarioSubject.getValue();
    if (scenario == null) {
      return Single.error(new IllegalArgumentException(
          "Unspecified Order Scenario"));
    }

    Location location = locationSubject.getValue();
    String locationId = location != null ? location.get_id() : null;
    if (locationId == null) {
      return Single.error(new IllegalArgumentException(
          resourceManager
              .getString(R.string.error_fetching_location_info)));
    }

    // The copy is what gets priced and cached, so later in-place edits of the basket list cannot
    // change it.
    List<OrderV4Item> itemsCopy = CollectionsKt.toList(items);
    // Only one award is sent at a time. A null award sends null adjustments instead of an empty
    // list.
    List<OrderV4Adjustment> adjustments = award != null
        ? CollectionsKt.listOf(award.toAdjustment()) : null;
    return sdkHelper.createOrderWithScenario(
        configDataManager.getTenantId(),
        locationId, CartItemHelper.INSTANCE.toRequestItems(itemsCopy), scenario, adjustments, pendingOrderId,
        getEffectiveRef(),
        loadingManager.createDialogWithTitle(R.string.progress_order_totals, 0, false, null))
        .doOnSuccess(new Consumer<OrderV4>() {
          @Override public void accept(OrderV4 orderV4) {
            // The key is the copy that was priced, because addItem and updateItemQuantity change the
            // basket list in place and re-emit the same instance. Keeping that list would make the key
            // follow later edits and match a basket that was never calculated.
            cachedBasket = new Triple<>(TuplesKt.to(itemsCopy, award), System.currentTimeMillis(),
                orderV4);
          }
        });
  }

  /**
   * Emits only when the slot differs from the current one. Re-selecting the same slot therefore
   * does not restart the menu fetch in loadMenuForLocation.
   */
  public final void selectTimeSlot(TimeSlot slot) {
    Optional<TimeSlot> selected = selectedTimeSlot.getValue();
    TimeSlot selectedSlot = selected != null ? selected.getValue() : null;
    if (!Intrinsics.areEqual(selectedSlot, slot)) {
      selectedTimeSlot.onNext(Optional.Factory.of(slot));
    }
  }

  /**
   * Sets a line's quantity, or removes the line when the quantity is 0. Lines are matched with
   * CartItemHelper.isSameItem, not by identity, so any item equal by that rule works as the key.
   */
  public final synchronized void updateItemQuantity(OrderV4Item item, int quantity) {
    List<OrderV4Item> current = basketItemsSubject.getValue();
    if (current == null) {
      current = new ArrayList<>();
    }
    // A non-zero quantity replaces the matching line with a copy built through alter(), keeping
    // the line's position. Negative values are not rejected here.
    if (quantity != 0) {
      int index = 0;
      Iterator<OrderV4Item> iterator = current.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          index = -1;
          break;
        }
        if (CartItemHelper.INSTANCE.isSameItem(iterator.next(), item)) {
          break;
        }
        index++;
      }
      // When no line matches, the list is left as it is, but the award is still cleared and the
      // list is still re-emitted below.
      if (index != -1) {
        OrderV4Item toUpdate = current.get(index);
        toUpdate = toUpdate.alter()
            .setQuantity(quantity)
            .createOrderV4Item();
        current.set(index, toUpdate);
      }
    } else {
      // Zero removes the first matching line. When nothing matches, nothing is removed.
      OrderV4Item existing = null;
      for (OrderV4Item candidate : current) {
        if (CartItemHelper.INSTANCE.isSameItem(candidate, item)) {
          existing = candidate;
          break;
        }
      }
      if (existing != null) {
        current.remove(existing);
      }
    }

    // Any change of quantity resets the award, because the awards on offer depend on the basket.
    // This emits once and the basket emits once more; orderStream's debounce merges the two into
    // one pricing call.
    setSelectedAward(null);
    basketItemsSubject.onNext(current);
  }

  /**
   * Runs only while no filter is selected, so a choice the user already made is never overwritten
   * by stored filters. Stored filters that no group of the new menu contains are dropped. Example:
   * stored [vegan, spicy] against a menu whose groups only contain vegan gives [vegan].
   */
  public final void restoreStoredFilters(List<FilterGroup> groups) {
    List<SelectedFilter> current = selectedFilters.getValue();
    if (current == null || current.isEmpty()) {

      Iterable<SelectedFilter> filters = storageHelper.getSelectedFilters();
      if (filters == null) {
        filters = CollectionsKt.emptyList();
      }

      List<SelectedFilter> matches = new ArrayList<>();
      for (final SelectedFilter selectedFilter : filters) {
        if (ViewUtils.anyMatches(groups,
            group -> group.containsFilter(selectedFilter))) {
          matches.add(selectedFilter);
        }
      }

      // Emits only when the result differs, which avoids re-filtering and re-saving the same list.
      if (current == null || !ViewUtils.isSameContent(current, matches)) {
        selectedFilters.onNext(matches);
      }
    }
  }

  /**
   * Replaces the matching note with a copy whose text is trimmed; a note that is not in the list
   * is ignored. Locking the subject keeps two edits from reading the same list and losing one of
   * them. Example: "  no onions " is stored as "no onions".
   */
  public final void updateNoteContent(PreOrderNote note, String newContent) {
    synchronized (orderNotesSubject) {
      List<PreOrderNote> current =
          orderNotesSubject.getValue();
      current = current != null ? current : CollectionsKt.<PreOrderNote>emptyList();
      int replaceIndex = 0;
      Iterator<PreOrderNote> iterator = current.iterator();
      while (true) {
        if (!iterator.hasNext()) {
          replaceIndex = -1;
          break;
        }
        if (Intrinsics.areEqual(iterator.next(), note)) {
          break;
        }
        replaceIndex++;
      }
      if (replaceIndex != -1) {
        // A new list is built and emitted, so the previous list held by the subject is never
        // changed.
        List<PreOrderNote> replacements = CollectionsKt.toMutableList(current);
        replacements.remove(replaceIndex);
        replacements.add(replaceIndex, note.copy(note.getId(), note.getTitle(),
            StringsKt.trim((CharSequence) newContent).toString()));
        orderNotesSubject.onNext(replacements);
      }
    }
  }

  /**
   * True only for the PREORDER scenario when the tenant settings enable pre-ordering.
   */
  public final boolean canPreOrder() {
    return orderScenarioSubject.getValue() == OrderScenario.PREORDER && configDataManager.isPreOrderEnabled();
  }

  /**
   * Whether the checkout asks for a phone number, as the tenant's pre-order settings say.
   */
  public final boolean shouldCapturePhoneNumber() {
    return configDataManager.isPhoneNumberCaptureForPreOrderEnabled();
  }

  /**
   * Minutes added to the ready time of the basket, from the tenant's pre-order settings.
   */
  public final int getBasketPrepTimePadding() {
    return configDataManager.getPreOrderReadyPeriodPadding();
  }

  public final void clearDisposables() {
    disposables.clear();
  }

  /**
   * True when the product has an ASAP limit, ASAP is the selected slot, and the basket already
   * holds at least that many units of all products together. A limit of 0 or below means no cap.
   * Example: limit 5, ASAP selected, 5 units in the basket gives true; with a timed slot it gives
   * false.
   */
  public final boolean exceedsAsapLimit(Product product) {
    int limit = CartItemHelper.INSTANCE.getAsapLimit(product);
    if (limit > 0) {
      Optional<TimeSlot> selected = selectedTimeSlot.getValue();
      if (Intrinsics.areEqual(selected != null ? selected.getValue() : null, TimeSlot.presets.getAsap())
          && getBasketQuantity() >= limit) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns every basket line whose product id equals the product's id, whatever its modifiers.
   * Returns null only when the subject holds no list.
   */
  public final List<OrderV4Item> getBasketItemsForProduct(Product product) {
    List<OrderV4Item> current = basketItemsSubject.getValue();
    List<OrderV4Item> matching;
    if (current != null) {
      Function1<OrderV4Item, Boolean> matcher = productMatcher(product);
      matching = new ArrayList<>();
      for (OrderV4Item item : current) {
        if (matcher.invoke(item)) {
          matching.add(item);
        }
      }
    } else {
      matching = null;
    }
    return matching;
  }

  /**
   * Adds the basket to the existing table order instead of creating a new one.
   * getSubmitOrderRequest is given no tip, and only the request's items and nonce are sent.
   * Without a non-blank table order id in the table scenario, the Single fails.
   */
  public final Single<OrderV4> submitMpoOrder() {
    final String orderId = tableOrderId;
    if (orderId != null && !StringsKt.isBlank(orderId) && isOrderToTable()) {
      return getSubmitOrderRequest(null)
          .flatMap(new Function<SubmitOrderRequest, SingleSource<? extends OrderV4>>() {
            @Override public SingleSource<? extends OrderV4> apply(SubmitOrderRequest it) {
              return sdkHelper.addItemsToOrder(orderId,
                  it.getItems(), it.getNonce(), null);
            }
          });
    } else {
      return Single.error(new IllegalStateException("Not Suitable for MPO order"));
    }
  }

  public final Observable<List<PreOrderAdjustment>> getAvailableAwardsStream() {
    return availableAwards;
  }

  /**
   * Sends the request together with whatever payment data is given, and turns the order into a
   * result type. Any error is passed to handleSubmitError along with the same inputs, so it can
   * retry with 3DS data.
   */
  public final Single<OrderResult> createOrder(
      final SubmitOrderRequest request,
      final GooglePayManager.GooglePayPaymentResult gPayData,
      final PayByBankManager.PayByBankToken pbbData,
      final ThreeDSClientAuth auth,
      final ThreeDSDeviceData deviceData) {
    GooglePayManager.GooglePayResultData paymentData;
    String gPayToken;
    // The token and the wallet extras both come from gPayData.data. Either one is null when there
    // is no wallet result or it carries no data.
    if (gPayData != null && (paymentData = gPayData.data) != null) {
      gPayToken = paymentData.token;
    } else {
      gPayToken = null;
    }
    GooglePayManager.GooglePayResultData paymentExtras;
    Map<String, Object> gPayExtras;
    if (gPayData != null && (paymentExtras = gPayData.data) != null) {
      gPayExtras = paymentExtras.wallet;
    } else {
      gPayExtras = null;
    }

    // The result type is picked in order: pay-by-bank data gives PayByBank; otherwise a wallet
    // result gives GooglePay with its card network and details; otherwise the result is Card.
    return sdkHelper.createOrder(request.getScenario(), request.getLocationId(),
        request.getItems(),
        request.getAdjustments(), request.getTotal(),
        request.getTip(), request.getRef(), request.getNonce(),
        gPayToken,
        gPayExtras,
        request.getNotes(), request.getPendingOrderId(),
        request.getStartTime(), request.getEndTime(),
        pbbData != null ? pbbData.getToken() : null, auth, deviceData, null)
        .map(order -> pbbData != null ? (OrderResult) new OrderResult.PayByBank(order) : gPayData != null ? new OrderResult.GooglePay(order, new OrderResult.Payment(gPayData.cardNetwork, gPayData.cardDetails)) : new OrderResult.Card(order))
        .onErrorResumeNext(new Function<Throwable, SingleSource<? extends OrderResult>>() {
          @Override public SingleSource<? extends OrderResult> apply(Throwable throwable) {
            return handleSubmitError(throwable, request, gPayData, pbbData, auth, deviceData);
          }
        });
  }

  /**
   * Converts each adjustment the server offers into a PreOrderAdjustment, keeping their order. An
   * order without adjustments gives an empty list.
   */
  public final List<PreOrderAdjustment> buildAwards(OrderV4 updatedOrder) {
    List<OrderV4Adjustment> adjustments = updatedOrder.getAvailableOrderAdjustments();
    List<PreOrderAdjustment> awards;
    if (adjustments != null) {
      awards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adjustments, 10));
      for (OrderV4Adjustment next : adjustments) {
        awards.add(PreOrderAdjustment.Factory.fromAdjustment(next));
      }
    } else {
      awards = CollectionsKt.emptyList();
    }
    return awards;
  }

  public final BehaviorSubject<List<TimeSlot>> getAvailableTimeSlots() {
    return availableTimeSlots;
  }

  /**
   * Builds the request, fetches 3DS device data, then submits with no wallet or bank data. The
   * result is therefore a Card result, unless the submit fails and handleSubmitError takes over.
   */
  public final Single<? extends OrderResult> submitOrderWith3DS(Tip tip) {
    return getSubmitOrderRequest(tip)
        .flatMap(new Function<SubmitOrderRequest, SingleSource<? extends Pair<SubmitOrderRequest, ThreeDSDeviceData>>>() {
          @Override public SingleSource<? extends Pair<SubmitOrderRequest, ThreeDSDeviceData>> apply(
              final SubmitOrderRequest request) {
            // Device data may be absent; the empty Optional gives null, and the order is still
            // submitted.
            return threeDSAuthManager.get().fetchDeviceData()
                .map(deviceDataOptional -> TuplesKt.to(request, deviceDataOptional.getValue()));
          }
        })
        .flatMap(new Function<Pair<SubmitOrderRequest, ThreeDSDeviceData>, SingleSource<? extends OrderResult>>() {
          @Override public SingleSource<? extends OrderResult> apply(
              Pair<SubmitOrderRequest, ThreeDSDeviceData> pair) {
            SubmitOrderRequest request = pair.component1();
            ThreeDSDeviceData deviceData = pair.component2();
            return createOrder(request, null, null, null, deviceData);
          }
        });
  }

  /**
   * Adds up quantities and line totals locally. Example: lines of 2 × 3.50 and 1 × 4.00 give
   * quantity 3 and price 11.0, assuming getItemTotal multiplies by quantity. A null list gives 0.0
   * and 0.
   */
  public final BasketSummary calculateBasketInfo(List<? extends OrderV4Item> items) {
    int quantity = 0;
    double totalPrice = 0.0;
    if (items != null) {
      for (OrderV4Item item : items) {
        quantity += item.getQuantity();
        totalPrice += OrderItemPricing.getItemTotal(item);
      }
      return new BasketSummary(totalPrice, quantity);
    }
    return new BasketSummary(0.0, 0);
  }

  /**
   * The wallet is asked to pay the request's total, which already includes the tip, and the order
   * is then created with that wallet result.
   */
  public final Single<? extends OrderResult> submitOrderWithGooglePay(Tip tip) {
    return getSubmitOrderRequest(tip)
        .flatMap(new Function<SubmitOrderRequest, SingleSource<? extends Pair<SubmitOrderRequest, GooglePayManager.GooglePayPaymentResult>>>() {
          @Override public SingleSource<? extends Pair<SubmitOrderRequest, GooglePayManager.GooglePayPaymentResult>> apply(
              final SubmitOrderRequest data) {
            return googlePayManager.get().requestPaymentAmount(data.getTotal())
                .map(result -> TuplesKt.to(data, result));
          }
        })
        .flatMap(new Function<Pair<SubmitOrderRequest, GooglePayManager.GooglePayPaymentResult>, SingleSource<? extends OrderResult>>() {
          @Override public SingleSource<? extends OrderResult> apply(
              Pair<SubmitOrderRequest, GooglePayManager.GooglePayPaymentResult> pair) {
            SubmitOrderRequest paymentData = pair.component1();
            GooglePayManager.GooglePayPaymentResult gPayData = pair.component2();
            return createOrder(paymentData, gPayData, null, null, null);
          }
        });
  }

  public final Observable<BasketSummary> getBasketInfoStream() {
    return basketInfo;
  }

  /**
   * A pay-by-bank token is created for the request's total, and the order is then created with it.
   * If that create fails, handleSubmitError attaches the token to the error.
   */
  public final Single<? extends OrderResult> submitOrderWithPayByBank(Tip tip) {
    return getSubmitOrderRequest(tip)
        .flatMap(new Function<SubmitOrderRequest, SingleSource<? extends Pair<SubmitOrderRequest, PayByBankManager.PayByBankToken>>>() {
          @Override public SingleSource<? extends Pair<SubmitOrderRequest, PayByBankManager.PayByBankToken>> apply(
              final SubmitOrderRequest data) {
            return payByBankManager.get().createPayByBankSingle(data.getTotal())
                .map(token -> TuplesKt.to(data, token));
          }
        })
        .flatMap(new Function<Pair<SubmitOrderRequest, PayByBankManager.PayByBankToken>, SingleSource<? extends OrderResult>>() {
          @Override public SingleSource<? extends OrderResult> apply(
              Pair<SubmitOrderRequest, PayByBankManager.PayByBankToken> pair) {
            SubmitOrderRequest paymentData = pair.component1();
            PayByBankManager.PayByBankToken pbbData = pair.component2();
            return createOrder(paymentData, null, pbbData, null, null);
          }
        });
  }

  public final BehaviorSubject<List<OrderV4Item>> getBasketItemsSubject() {
    return basketItemsSubject;
  }

  /**
   * Toggles one filter. Selecting a filter that is already selected removes it. Example: with [A]
   * selected, choosing A gives [], and choosing B gives [A, B]. Every call emits, which re-filters
   * the products and saves the selection.
   */
  public final void selectFilter(final FilterType filterType, final String filterGroupId,
      final String filterId) {
    List<SelectedFilter> current = selectedFilters.getValue();
    List<SelectedFilter> filterList = CollectionsKt.toMutableList(
        current == null ? CollectionsKt.<SelectedFilter>emptyList() : current);
    // Selecting an already selected filter removes it
    boolean removed = CollectionsKt.removeAll(filterList,
        filter -> Intrinsics.areEqual(filter, new SelectedFilter(filterType, filterGroupId, filterId)));
    if (!removed) {
      filterList.add(new SelectedFilter(filterType,
          filterGroupId, filterId));
    }

    selectedFilters.onNext(filterList);
  }

  /**
   * Counting goes through CartItemHelper.countItems; a missing list counts as 0.
   */
  public final int getBasketQuantity() {
    List<OrderV4Item> items = basketItemsSubject.getValue();
    if (items != null) {
      return CartItemHelper.INSTANCE.countItems(items);
    }
    return 0;
  }

  /**
   * Keeps only the basket lines whose product is still found in the new menu. Example: three
   * lines, one of them no longer on the menu, leave two lines and raise BasketInvalidatedError.
   */
  public final void onProductsChanged(List<? extends Product> products) {
    List<OrderV4Item> basketList = basketItemsSubject.getValue();
    if (basketList == null || basketList.isEmpty()) {
      return;
    }

    List<OrderV4Item> updatedList = new ArrayList<>();
    for (OrderV4Item item : basketList) {
      if (CartItemHelper.INSTANCE.findProduct(products, item) != null) {
        updatedList.add(item);
      }
    }

    // The basket and the error are emitted only when something was removed. An unchanged basket
    // emits nothing.
    if (updatedList.size() != basketList.size()) {
      basketItemsSubject.onNext(CollectionsKt.toMutableList(updatedList));
      errorSubject.onNext(new JourneyError.BasketInvalidatedError());
    }
  }

  /**
   * Matches on product id alone, so every variant of the product counts.
   */
  public final Function1<OrderV4Item, Boolean> productMatcher(final Product product) {
    return item -> Intrinsics.areEqual(item.getProductId(), product.getId());
  }

  /**
   * Pushes a GeneralError, not a FatalError, when ordering is turned off. initialize calls it once
   * settings have loaded.
   */
  public final void checkOrderingEnabled() {
    if (!configDataManager.isOrderingAvailable()) {
      errorSubject.onNext(new JourneyError.GeneralError(resourceManager.getString(
          R.string.error_ordering_disabled)));
    }
  }

  /**
   * The override ref wins whenever it is non-null; otherwise the default ref is returned, which
   * may also be null.
   */
  public final String getEffectiveRef() {
    String overriddenRef = overrideRef;
    if (overriddenRef != null) {
      return overriddenRef;
    } else {
      return defaultRef;
    }
  }

  public final String getDefaultRef() {
    return defaultRef;
  }

  public final PublishSubject<JourneyError> getErrorSubject() {
    return errorSubject;
  }

  public final Location getLocation() {
    return locationSubject.getValue();
  }

  public final Observable<Location> getLocationStream() {
    return locationSubject;
  }

  public final Observable<List<RecentOrder>> getRecentOrdersLimited() {
    return recentOrders;
  }

  public final BehaviorSubject<MenuV4> getMenuSubject() {
    return menuSubject;
  }

  public final Observable<Map<String, MenuCategoryGroup>> getDisplayCodes() {
    return displayCodes;
  }

  public final Observable<List<FilterGroup>> getStoredFilters() {
    return storedFilters;
  }

  public final Observable<Map<MenuV4Category, List<Product>>> getMappedProducts() {
    return productsWithMenu;
  }

  public final Observable<OrderV4> getOrderStream() {
    return orderStream;
  }

  public final String getTableOrderId() {
    return tableOrderId;
  }

  public final Observable<List<OrderV4Item>> getOrderBasketItems() {
    return orderBasketItems;
  }

  public final BehaviorSubject<List<PreOrderNote>> getNotesSubject() {
    return orderNotesSubject;
  }

  /**
   * Turns the location's notes for the current scenario into PreOrderNote entries with title and
   * id, leaving their text null for the user to fill in.
   */
  public final List<PreOrderNote> buildLocationNotes(Location location) {
    List<Pair<String, String>> notePairs = LocationUtils.getScenarioNotes(location, getOrderScenario());
    ArrayList<PreOrderNote> notes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notePairs, 10));
    for (Pair<String, String> pair : notePairs) {
      notes.add(new PreOrderNote(pair.getFirst(), pair.getSecond(), null));
    }
    return notes;
  }

  /**
   * Falls back to PREORDER, the subject's initial value, if the subject holds nothing.
   */
  public final OrderScenario getOrderScenario() {
    OrderScenario scenario = orderScenarioSubject.getValue();
    return scenario != null ? scenario : OrderScenario.PREORDER;
  }

  /**
   * Recomputes whenever the menu products or the recent orders change, and passes the limit
   * through to CartItemHelper. It emits only after both sources have a value.
   */
  public final Observable<List<RecentOrder>> getRecentOrders(final int limit) {
    return Observable.combineLatest(
        mappedProducts, recentOrdersSubject,
        (products, orders) -> CartItemHelper.INSTANCE.getRecentOrders(products, orders, limit));
  }

  /**
   * Sums the quantities of all basket lines for the product. Example: lines of 2 and 1 for the
   * same product give 3. A null product gives 0.
   */
  public final int getProductQuantity(Product product) {
    int quantity = 0;
    if (product != null) {
      List<OrderV4Item> items = getBasketItemsForProduct(product);
      if (items != null) {
        for (OrderV4Item item : items) {
          quantity += item.getQuantity();
        }
      }
    }
    return quantity;
  }

  public final BehaviorSubject<Optional<PreOrderAdjustment>> getSelectedAwardSubject() {
    return selectedAwardSubject;
  }

  public final BehaviorSubject<List<SelectedFilter>> getSelectedFiltersSubject() {
    return selectedFilters;
  }

  public final BehaviorSubject<Optional<TimeSlot>> getSelectedTimeSlotSubject() {
    return selectedTimeSlot;
  }

  /**
   * Builds one snapshot for submission, or fails when the scenario, location, slot or basket is
   * unusable. The Single waits until basket, award, first priced total and slot are all present.
   * Exceptions thrown inside the combiner end it with that error.
   */
  public final Single<SubmitOrderRequest> getSubmitOrderRequest(final Tip tip) {
    final OrderScenario scenario = orderScenarioSubject.getValue();
    if (scenario != null) {
      // orderStream.take(1) uses the replayed or next priced order, so the total is the server's.
      // firstOrError keeps only the first combination, so later basket edits cannot change a
      // request already made.
      return Observable.combineLatest(
          basketItemsSubject,
          selectedAwardSubject,
          orderStream.take(1L)
              .map(order -> order.getTotal()),
          selectedTimeSlot,
          new Function4<List<OrderV4Item>, Optional<PreOrderAdjustment>, OrderTotals, Optional<TimeSlot>, SubmitOrderRequest>() {
            @Override public SubmitOrderRequest apply(
                List<OrderV4Item> basketItems,
                Optional<PreOrderAdjustment> selectedAward,
                OrderTotals totals,
                Optional<TimeSlot> timeSlotOptional) {

              Location location = locationSubject.getValue();
              if (location != null) {
                String locationId = location.get_id();
                if (locationId != null) {
                  PreOrderAdjustment awardVal = selectedAward.getValue();
                  List<OrderV4Adjustment> adjustments = awardVal != null
                      ? CollectionsKt.listOf(awardVal.toAdjustment())
                      : null;

                  // Every line is rebuilt from ids only: category, product, quantity, reference
                  // ids, and the modifiers that have options chosen.
                  List<OrderV4Item> basketRequestItems = CartItemHelper.INSTANCE.toRequestItems(basketItems);
                  List<OrderV4Item> requestItems = new ArrayList<>(
                      CollectionsKt.collectionSizeOrDefault(basketRequestItems, 10));
                  for (OrderV4Item item : basketRequestItems) {
                    List<OrderV4ItemModifier> modifiers = item.getModifiers();
                    List<OrderV4ItemModifier> requestModifiers;
                    if (modifiers != null) {
                      // Only modifiers with chosen options are sent, reduced to their ids
                      List<OrderV4ItemModifier> chosenModifiers = new ArrayList<>();
                      for (OrderV4ItemModifier modifier : modifiers) {
                        List<OrderV4ItemModifierOption> options = modifier.getOptions();
                        if (options != null && !options.isEmpty()) {
                          chosenModifiers.add(modifier);
                        }
                      }
                      requestModifiers = new ArrayList<>(
                          CollectionsKt.collectionSizeOrDefault(chosenModifiers, 10));
                      for (OrderV4ItemModifier modifier : chosenModifiers) {
                        List<OrderV4ItemModifierOption> options = modifier.getOptions();
                        List<OrderV4ItemModifierOption> requestOptions;
                        if (options != null) {
                          requestOptions = new ArrayList<>(
                              CollectionsKt.collectionSizeOrDefault(options, 10));
                          for (OrderV4ItemModifierOption option : options) {
                            // Each option is reduced to its id by
                            // OrderV4ItemModifierOption.create.
                            requestOptions.add(OrderV4ItemModifierOption.create(option.getId()));
                          }
                        } else {
                          requestOptions = null;
                        }
                        requestModifiers.add(OrderV4ItemModifier.createOptionsModifier(modifier.getId(), null, requestOptions));
                      }
                    } else {
                      requestModifiers = null;
                    }
                    requestItems.add(OrderV4Item.createItem(item.getCategoryId(), item.getProductId(),
                        item.getQuantity(), ViewUtils.orEmpty(requestModifiers), item.getReferenceId(),
                        item.getParentReferenceId()));
                  }

                  // The server total is passed through ViewUtils.round with two places before the
                  // tip is worked out from it.
                  double total = ViewUtils.round(totals.getTotal(), 2);

                  final Tip effectiveTip;
                  // Any tip scheme given by the caller is turned into an ABSOLUTE tip:
                  // tipAmountFor works out its amount against the total, and that amount is
                  // rounded to two places.
                  if (tip != null) {
                    effectiveTip = new Tip(
                        Tip.TipScheme.ABSOLUTE,
                        ViewUtils.round(tipManager.get()
                            .tipAmountFor(tip, total), 2));
                  } else {
                    effectiveTip = null;
                  }

                  // addTipFor adds the tip to the total, or returns the total when there is no
                  // tip, and the sum is rounded. It becomes the request total that the wallet and
                  // pay-by-bank paths charge.
                  double totalWithTip = ViewUtils.round(tipManager.get()
                      .addTipFor(total, effectiveTip), 2);

                  List<PreOrderNote> notes = getNotesSubject().getValue();
                  List<PreOrderNote> filledNotes;
                  // Notes whose text is null or blank are left out.
                  if (notes != null) {
                    filledNotes = new ArrayList<>();
                    for (PreOrderNote note : notes) {
                      String content = note.getText();
                      if (content != null && !StringsKt.isBlank(content)) {
                        filledNotes.add(note);
                      }
                    }
                  } else {
                    filledNotes = null;
                  }
                  // The remaining texts are joined with "; " and no length limit. Example: "Ring
                  // bell", a blank note and "Blue door" give "Ring bell; Blue door". With nothing
                  // left, the result is null.
                  String notesText = filledNotes == null || filledNotes.isEmpty()
                      ? null
                      : CollectionsKt.joinToString(filledNotes, "; ", "", "", -1, "...",
                          note -> note.getText());

                  TimeSlot reservedSlot = timeSlotOptional.getValue();
                  // The ASAP slot carries no time window
                  if (reservedSlot == null || Intrinsics.areEqual(reservedSlot, TimeSlot.presets.getAsap())) {
                    reservedSlot = null;
                  }

                  // The Unavailable preset stops the submission. This check runs after the ASAP
                  // check, so a null or ASAP slot never reaches it.
                  if (Intrinsics.areEqual(reservedSlot, TimeSlot.presets.getUnavailable())) {
                    throw new IllegalArgumentException(
                        "Ordering not available");
                  }

                  // A real slot sends its start and end as Dates; ASAP sends both as null.
                  Date startTime = reservedSlot != null
                      ? new Date(reservedSlot.getStart().getTimeInMillis()) : null;
                  Date endTime = reservedSlot != null
                      ? new Date(reservedSlot.getEnd().getTimeInMillis()) : null;

                  // The empty-basket check comes after the slot checks, so an unavailable slot is
                  // reported first.
                  if (requestItems.isEmpty()) {
                    throw new IllegalArgumentException(
                        "Empty basket");
                  }

                  // The request's tip is the absolute amount, or 0.0 without a tip. The ref is
                  // whatever getEffectiveRef returns at this moment.
                  return new SubmitOrderRequest(scenario,
                      locationId, requestItems, adjustments,
                      totalWithTip, effectiveTip != null ? effectiveTip.getAmount() : 0.0,
                      getEffectiveRef(), notesText,
                      nonceStore, pendingOrderId, startTime, endTime);
                }
              }
              // Reached when there is no location or the location has no id.
              throw new IllegalArgumentException(
                  "Unspecified location");
            }
          })
          .firstOrError();
    }
    // Failing instead of throwing means callers receive the error through the Single.
    return Single.error(new IllegalArgumentException(
        "Unspecified Order Scenario}"));
  }

  public final String getOverrideRef() {
    return overrideRef;
  }

  /**
   * Recovers from some submit failures; everything else is passed on. A TimeSlotNotAvailableError
   * reloads the slots. A RestError with the code below, on a first attempt, gets a 3DS client auth
   * and retries. A non-blank pay-by-bank token turns the error into PBBPaymentError.
   */
  public final Single<OrderResult> handleSubmitError(final Throwable throwable,
      final SubmitOrderRequest data,
      final GooglePayManager.GooglePayPaymentResult gPayData,
      final PayByBankManager.PayByBankToken pbbData,
      ThreeDSClientAuth clientAuth,
      final ThreeDSDeviceData deviceData) {

    // Reloads the slots without a dialog and then emits TimeSlotNotAvailableError on errorSubject.
    // The caller still receives the original error. If the reload itself fails, its own error
    // replaces that emission and the original error is not returned.
    if (throwable instanceof JourneyError.TimeSlotNotAvailableError) {
      return invalidateTimeSlots(false)
          .toSingleDefault("")
          .doOnSuccess(new Consumer<String>() {
            @Override public void accept(String s) {
              getErrorSubject().onNext(new JourneyError.TimeSlotNotAvailableError());
            }
          })
          .flatMap(s -> Single.<OrderResult>error(throwable));
    }

    if (throwable instanceof RestError) {
      RestError restError = (RestError) throwable;
      // A 3DS challenge is requested; authenticate once and retry
      if (Intrinsics.areEqual(restError.getErrorCode(), "E-ORD-0354") && clientAuth == null) {
        Map<String, Object> additionalData = restError.getAdditionalData();
        // The retry passes the client auth it obtained, so a second failure of the same kind
        // arrives with a non-null clientAuth and is not retried again. When no auth is returned,
        // the original error is returned.
        return threeDSAuthManager.get()
            .fetchClientAuth(additionalData == null ? MapsKt.<String, Object>emptyMap() : additionalData)
            .flatMap(new Function<Optional<ThreeDSClientAuth>, SingleSource<? extends OrderResult>>() {
              @Override
              public SingleSource<? extends OrderResult> apply(Optional<ThreeDSClientAuth> it) {
                if (it.isPresent()) {
                  return createOrder(data, gPayData, pbbData, it.getValue(), deviceData);
                } else {
                  return Single.error(throwable);
                }
              }
            });
      }
    }

    // Without a non-blank pay-by-bank token the error is returned as it is.
    String pbbToken = pbbData != null ? pbbData.getToken() : null;
    if (pbbToken == null || StringsKt.isBlank(pbbToken)) {
      return Single.error(throwable);
    }

    String message = throwable.getMessage();
    // The error keeps the token, and the message falls back to an empty string, so the caller can
    // still refer to the bank payment.
    return Single.error(new PayByBankManager.PBBPaymentError(pbbData != null ? pbbData.getToken() : null,
        message != null ? message : ""));
  }

  /**
   * Starts the journey: stores the scenario, refs and table order id, fetches the location, and
   * registers every background subscription in disposables. The refs are stored before the
   * location fetch, because locationIds reads the override ref when the location arrives.
   */
  public final void initialize(String locationId,
      OrderScenario orderScenario,
      String additionalRef,
      String defaultRef,
      String tableOrderId) {
    orderScenarioSubject.onNext(orderScenario);
    overrideRef = additionalRef;
    this.defaultRef = defaultRef;
    this.tableOrderId = tableOrderId;

    // This dialog is created with true as its third argument, unlike the other loading dialogs in
    // this class, which pass false. Failures are shown as menu loading errors.
    Disposable locationDisposable = sdkHelper.fetchLocation(locationId,
        loadingManager.createDialogWithTitle(R.string.progress_fetching_location_details, 0, true, null))
        .subscribe(new Consumer<Location>() {
          @Override public void accept(Location location) {
            locationSubject.onNext(location);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            showMenuLoadingError(throwable);
          }
        });
    DisposableKt.plusAssign(disposables, locationDisposable);

    // Rebuilds the notes from each location, replacing any text the user typed so far.
    Disposable notesDisposable = this.locationSubject
        .subscribeOn(Schedulers.computation())
        .map(new Function<Location, List<PreOrderNote>>() {
          @Override
          public List<PreOrderNote> apply(Location it) {
            return buildLocationNotes(it);
          }
        })
        .subscribe(new Consumer<List<PreOrderNote>>() {
          @Override public void accept(List<PreOrderNote> notes) {
            getNotesSubject().onNext(notes);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            showMenuLoadingError(throwable);
          }
        });
    DisposableKt.plusAssign(disposables, notesDisposable);

    // distinctUntilChanged on the id means re-emitting the same location does not subscribe to its
    // settings again. switchMapSingleDelayError drops the wait for an earlier location's settings
    // when a new one arrives. Each subscription's disposable is added to disposables, and the
    // dialog is hidden once settings are fetched.
    Disposable settingsDisposable = locationSubject
        .distinctUntilChanged(Location::get_id)
        .switchMapSingleDelayError(new Function<Location, SingleSource<? extends String>>() {
          @Override
          public SingleSource<? extends String> apply(Location it) {
            Pair<Completable, Disposable> settings =
                configDataManager.subscribeToLocation(it.get_id());
            DisposableKt.plusAssign(disposables, settings.getSecond());
            // A settings failure is only printed, and andThen then ends the stream with that
            // error; only a success reaches the completion below.
            return settings.getFirst()
                .doOnError(Throwable::printStackTrace)
                .andThen(rxUtils.hideDialog(
                    loadingManager.createDialogWithTitle(R.string.progress_abstract, 0, false, null)));
          }
        })
        .subscribe(new Consumer<String>() {
          @Override public void accept(String s) {
            // Completing the subject again for a later location has no effect; only the first
            // success releases the streams chained behind it.
            settingsFetchedCallback.onComplete();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            showMenuLoadingError(throwable);
          }
        });
    DisposableKt.plusAssign(disposables, settingsDisposable);

    // Only pre-orders use slots. The slot list is loaded with a dialog, and the first slot becomes
    // the default. Other scenarios get an empty slot right away so that loadMenuForLocation's
    // combineLatest can emit.
    if (orderScenario == OrderScenario.PREORDER) {
      Disposable timeSlotsDisposable = invalidateTimeSlots(true)
          .subscribe(() -> { }, throwable -> { });
      DisposableKt.plusAssign(disposables, timeSlotsDisposable);

      // Runs on every new slot list but changes the selection only while nothing is selected.
      Disposable defaultSlotDisposable = availableTimeSlots
          .subscribe(new Consumer<List<TimeSlot>>() {
            @Override public void accept(List<TimeSlot> it) {
              selectDefaultTimeSlot(it);
            }
          }, throwable -> { });
      DisposableKt.plusAssign(disposables, defaultSlotDisposable);
    } else {
      selectedTimeSlot.onNext(Optional.Factory.<TimeSlot>empty());
    }

    // A menu failure ends this subscription, so the menu is not reloaded for later changes after
    // an error.
    Disposable menuDisposable = loadMenuForLocation()
        .subscribe(() -> { }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            showMenuLoadingError(throwable);
          }
        });
    DisposableKt.plusAssign(disposables, menuDisposable);

    Disposable recentOrdersDisposable = loadRecentOrders()
        .subscribe(() -> { }, throwable -> { });
    DisposableKt.plusAssign(disposables, recentOrdersDisposable);

    // skip(1) drops the value the BehaviorSubject replays on subscribe. Only selections made after
    // this point are saved, so the initial empty list does not overwrite stored filters.
    Disposable filtersDisposable = selectedFilters
        .skip(1L)
        .subscribe(new Consumer<List<SelectedFilter>>() {
          @Override public void accept(List<SelectedFilter> filters) {
            storageHelper.saveSelectedFilters(filters);
          }
        }, Throwable::printStackTrace);
    DisposableKt.plusAssign(disposables, filtersDisposable);

    // Each new menu checks the basket against all products of every category and drops lines whose
    // product is gone.
    Disposable productsDisposable = mappedProducts
        .subscribe(new Consumer<Map<MenuV4Category, List<Product>>>() {
          @Override public void accept(Map<MenuV4Category, List<Product>> it) {
            onProductsChanged(CollectionsKt.flatten(it.values()));
          }
        }, Throwable::printStackTrace);
    DisposableKt.plusAssign(disposables, productsDisposable);

    // Runs once the settings are known, because the ordering flag comes from them.
    Disposable orderingDisposable = settingsFetchedCallback
        .subscribe(new Action() {
          @Override public void run() {
            checkOrderingEnabled();
          }
        }, Throwable::printStackTrace);
    DisposableKt.plusAssign(disposables, orderingDisposable);
  }

  /**
   * Keeps any slot already chosen. Otherwise it picks the first slot, which is ASAP when the
   * location is open. An empty list picks nothing.
   */
  public final void selectDefaultTimeSlot(List<TimeSlot> slots) {
    Optional<TimeSlot> current = selectedTimeSlot.getValue();
    if ((current != null ? current.getValue() : null) == null) {
      TimeSlot defaultSlot = CollectionsKt.getOrNull(slots, 0);
      if (defaultSlot != null) {
        selectedTimeSlot.onNext(Optional.Factory.of(defaultSlot));
      }
    }
  }

  /**
   * Reloads the slots and reports every failure on errorSubject as a FatalError. An empty list is
   * turned into the no-slots-available error.
   */
  public final Completable invalidateTimeSlots(boolean showLoading) {
    return loadTimeSlotsForLocation(showLoading)
        .flatMap(new Function<List<TimeSlot>, SingleSource<? extends List<TimeSlot>>>() {
          @Override public SingleSource<? extends List<TimeSlot>> apply(List<TimeSlot> slots) {
            if (slots.isEmpty()) {
              return Single.error(new RuntimeException(
                  resourceManager.getString(
                      R.string.error_no_time_slots_available)));
            } else {
              return Single.just(slots);
            }
          }
        })
        .doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            // A RestError with code 422 gets the not-accepting-orders message. Any other error
            // uses its own message, or the generic string when it has none.
            if ((throwable instanceof RestError) && ((RestError) throwable).getCode() == 422) {
              errorSubject.onNext(new JourneyError.FatalError(resourceManager
                  .getString(R.string.error_location_not_accepting_orders)));
            } else {
              errorSubject.onNext(new JourneyError.FatalError(throwable.getMessage() != null ? throwable.getMessage() : resourceManager.getString(R.string.error_abstract)));
            }
          }
        })
        .ignoreElement();
  }

  /**
   * Requires both a table order id and the ORDER_TO_TABLE scenario.
   */
  public final boolean isOrderToTable() {
    return tableOrderId != null && getOrderScenario() == OrderScenario.ORDER_TO_TABLE;
  }

  /**
   * True only when the location's opening hours say it is open now and the tenant allows ASAP
   * ordering. A missing location or missing hours gives false.
   */
  public final boolean isLocationOpenNow() {
    Location location = getLocation();
    if (location != null) {
      OpeningHours openingHours = location.getOpeningHours();
      if (openingHours != null && openingHours.isOpenNow() && configDataManager.isAsapOrderingAvailable()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Decides per scenario whether the current state allows ordering. Any other scenario gives
   * false.
   */
  public final boolean isOrderingAvailable() {
    OrderScenario scenario = orderScenarioSubject.getValue();
    if (scenario == null) {
      return false;
    }
    switch (scenario) {
      // Table orders need ordering turned on in the tenant settings and the location open now. The
      // ASAP setting is not checked here.
      case ORDER_TO_TABLE:
        if (configDataManager.isOrderingAvailable()) {
          Location location = getLocation();
          if (location != null) {
            OpeningHours openingHours = location.getOpeningHours();
            return openingHours != null && openingHours.isOpenNow();
          }
        }
        return false;
      // Pre-orders depend on the selected slot. ASAP needs the location open now, Unavailable or
      // no slot gives false, and any other slot gives true.
      case PREORDER:
        Optional<TimeSlot> timeSlotOptional = selectedTimeSlot.getValue();
        TimeSlot timeSlot = timeSlotOptional != null ? timeSlotOptional.getValue() : null;
        if (Intrinsics.areEqual(timeSlot, TimeSlot.presets.getAsap())) {
          return isLocationOpenNow();
        }
        if (Intrinsics.areEqual(timeSlot, TimeSlot.presets.getUnavailable())
            || timeSlot == null) {
          return false;
        }
        return true;
      default:
        return false;
    }
  }

  /**
   * Reports only the tenant setting, unlike isOrderingAvailable, which also looks at the scenario,
   * slot and opening hours.
   */
  public final boolean isOrderingEnabled() {
    return configDataManager.isOrderingAvailable();
  }

  /**
   * An immutable snapshot of everything createOrder and submitMpoOrder send: total already
   * includes the tip, and the items are reduced to ids.
   */
  public static final class SubmitOrderRequest {
    public final OrderScenario scenario;
    public final String locationId;
    public final List<OrderV4Item> items;
    public final List<OrderV4Adjustment> adjustments;
    public final double total;
    /**
     * The absolute tip amount, which is 0.0 when no tip was given.
     */
    public final double tip;
    public final String ref;
    public final String notes;
    public final NonceStore nonce;
    public final String pendingOrderId;
    public final Date startTime;
    public final Date endTime;

    @SuppressWarnings("unchecked")
    public SubmitOrderRequest(
        OrderScenario scenario, String locationId,
        List<? extends OrderV4Item> items,
        List<? extends OrderV4Adjustment> adjustments,
        double total,
        double tip, String ref, String notes, NonceStore nonce,
        String pendingOrderId, Date startTime, Date endTime) {
      this.scenario = scenario;
      this.locationId = locationId;
      // The wildcard lists are stored under their element types by unchecked casts.
      this.items = (List<OrderV4Item>) items;
      this.adjustments = (List<OrderV4Adjustment>) adjustments;
      this.total = total;
      this.tip = tip;
      this.ref = ref;
      this.notes = notes;
      this.nonce = nonce;
      this.pendingOrderId = pendingOrderId;
      this.startTime = startTime;
      this.endTime = endTime;
    }

    public final List<OrderV4Adjustment> getAdjustments() {
      return adjustments;
    }

    public final String getRef() {
      return ref;
    }

    public final List<OrderV4Item> getItems() {
      return items;
    }

    public final String getLocationId() {
      return locationId;
    }

    public final NonceStore getNonce() {
      return nonce;
    }

    public final String getNotes() {
      return notes;
    }

    public final String getPendingOrderId() {
      return pendingOrderId;
    }

    public final double getTotal() {
      return total;
    }

    public final OrderScenario getScenario() {
      return scenario;
    }

    public final Date getEndTime() {
      return endTime;
    }

    public final Date getStartTime() {
      return startTime;
    }

    public final double getTip() {
      return tip;
    }
  }

  /**
   * Errors published on errorSubject. They extend RuntimeException, so handleSubmitError can also
   * recognise TimeSlotNotAvailableError when it arrives as a thrown error.
   */
  public abstract static class JourneyError extends RuntimeException {
    public JourneyError(String message) {
      super(message);
    }

    public static final class GeneralError extends JourneyError {
      public final String message;

      public GeneralError(String message) {
        super(message);
        this.message = message;
      }

      /**
       * Returns the message stored at construction.
       */
      @Override public String getMessage() {
        return message;
      }
    }

    public static final class FatalError extends JourneyError {
      public final String message;

      public FatalError(String message) {
        super(message);
        this.message = message;
      }

      @Override public String getMessage() {
        return message;
      }
    }

    /**
     * Carries a fixed message. handleSubmitError matches this type to trigger a slot reload.
     */
    public static final class TimeSlotNotAvailableError extends JourneyError {
      public TimeSlotNotAvailableError() {
        super("Time Slot Not Available");
      }
    }

    /**
     * Emitted by onProductsChanged after lines were removed from the basket.
     */
    public static final class BasketInvalidatedError extends JourneyError {
      public BasketInvalidatedError() {
        super("Basket Content Changed");
      }
    }
  }

  /**
   * Holds no members and only backs the static Companion field.
   */
  public static final class Companion {
    public Companion() {
    }
  }
}
