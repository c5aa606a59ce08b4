/*
 * Wraps the remote calls of SessionStore in RxJava Singles and Completables and keeps the locally
 * stored user, current order, check-in and card in step with each result. Most public methods
 * build a chain with the same shape. An api call comes first. Then doOnSuccess or doOnComplete
 * steps write the result through StorageHelper and post an event on the Otto bus. Last, RxUtils
 * transformers are composed: withLoading with the caller's dialog, usually ioToMain, and withRetry
 * on the payment paths. The private helpers hold those side effects, so several public methods
 * share the same store-then-post order. Order-related helpers check a result against the stored
 * token before keeping it as the current order.
 */
package app.api.repository;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ssmctech.peppersdk.model.awards.AwardsResponse;
import com.ssmctech.peppersdk.model.cards.AddCardRequest;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.cards.CardSetupResponse;
import com.ssmctech.peppersdk.model.cards.ClientToken;
import com.ssmctech.peppersdk.model.causes.CausesResponse;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.checkin.CheckinListResponse;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionsResponse;
import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.gift.CreateGiftResponse;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.menu.Menu;
import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.order.Order;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.Redemption;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;
import com.ssmctech.peppersdk.model.order.TorbetixDeviceDataCollectionInfo;
import com.ssmctech.peppersdk.model.referal.ClaimReferalResponse;
import com.ssmctech.peppersdk.model.referal.CreateReferalResponse;
import com.ssmctech.peppersdk.model.settings.TenantSettings;
import com.ssmctech.peppersdk.model.stamps.ApplyStampCardEffectResponse;
import com.ssmctech.peppersdk.model.stamps.CreateStampNonceResponse;
import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;
import com.ssmctech.peppersdk.model.topup.TopupResponse;
import com.ssmctech.peppersdk.model.users.Credential;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.users.UserActivateResponse;
import com.ssmctech.peppersdk.model.users.UserCredential;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;
import com.ssmctech.peppersdk.model.users.UserRegistrationResponse;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.Screens;
import com.ssmctech.peppersdk.model.vouchers.VouchersResponse;

import app.checkout.support.PerformanceTracer;
import app.ui.base.optional.Optional;
import app.api.AppEvents;
import app.events.payment.PaymentDetails;
import app.ui.dialog.TextDialog;
import app.ui.anim.CollectionUtils;
import app.ui.anim.DateFormatter;
import app.ui.anim.OrderUtils;
import app.util.PaymentTransformer;
import app.ui.anim.RxUtils;
import client.session.SessionStore;
import client.session.search.LocationSearchBuilder;
import com.squareup.otto.Bus;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PepperRepository {
    /**
     * Local persistence for the user, token, current order, preorder, table order, check-in and
     * card; every side-effect helper reads from or writes to it.
     */
    public final StorageHelper store;
    /**
     * Source of every remote call; each public method starts its chain from one of its methods.
     */
    public final SessionStore api;
    /**
     * Otto bus that receives an event after each local state change, so listeners can react
     * without polling the store.
     */
    public final Bus bus;
    /**
     * Supplies the transformers composed at the end of each chain: withLoading or
     * withLoadingCompletable, ioToMain or completableIoToMain, and withRetry.
     */
    public final RxUtils schedulers;

    public PepperRepository(StorageHelper store, SessionStore api, Bus bus, RxUtils schedulers) {
        this.store = store;
        this.api = api;
        this.bus = bus;
        this.schedulers = schedulers;
    }

    /**
     * Stores both the emitted id and the location object, then announces the id. The store is
     * written before the event is posted, so a listener that reads the store on the event sees the
     * new values.
     */
    private void saveSelectedLocation(Location location, String locationId) {
        store.setCurrentOrderId(locationId);
        store.setCurrentOrderLocation(location);
        bus.post(new AppEvents.LocationSelectedEvent(locationId));
    }

    /**
     * The response is not read; only the event is posted.
     */
    private void postLoginState(UserLoginResponse r) {
        bus.post(new AppEvents.UserLoginStateEvent());
    }

    /**
     * Posts the activation event before the login-state event.
     */
    private void postUserActivated(UserActivateResponse r) {
        bus.post(new AppEvents.UserActivatedEvent());
        bus.post(new AppEvents.UserLoginStateEvent());
    }

    private void postCardRemoved() {
        bus.post(new AppEvents.CardRemovedEvent());
    }

    /**
     * Goes through setUser, so a UserDataChangedEvent is posted as well as the user being stored.
     */
    private void onUserActivated(UserActivateResponse r) {
        setUser(r.getUser());
    }

    /**
     * Reads the balance from the user just fetched rather than from the store.
     */
    private void postBalance(User u) {
        bus.post(new AppEvents.UserBalanceChangedEvent(u.getBalance()));
    }

    /**
     * Saves the card on its own, apart from the user record that setUser stores.
     */
    private void saveUserCard(User u) {
        store.saveCard(u.getCard());
    }

    private void clearCard() {
        store.saveCard(null);
    }

    /**
     * Takes the first check-in of the list as the current one. A null or empty list clears the
     * stored check-in, and setCheckin posts a status event in both cases.
     */
    private void setCheckinFromList(CheckinListResponse response) {
        if (response.getCheckins() != null && response.getCheckins().size() > 0) {
            setCheckin(response.getCheckins().get(0));
        } else {
            setCheckin(null);
        }
    }

    /**
     * Clears the stored check-in only when its id equals the deleted one. TextUtils.equals treats
     * two null ids as equal and one null id as different, so a different current check-in is left
     * alone.
     */
    private void clearCheckinIfMatch(Checkin c) {
        Checkin current = store.getCheckin();
        if (current != null && TextUtils.equals(current.get_id(), c.get_id())) {
            store.saveCheckin(null);
        }
    }

    /**
     * Posts the award returned by the server; redeemStamp posts the same event type through its
     * own helper.
     */
    private void postStampRewardResult(ApplyStampCardEffectResponse r) {
        bus.post(new AppEvents.StampAwardEvent(r.getAward()));
    }

    private void postStampRedeemResult(ApplyStampCardEffectResponse r) {
        bus.post(new AppEvents.StampAwardEvent(r.getAward()));
    }

    /**
     * Updates the stored user record to hold the new card and marks that the user has a payment
     * card. Without a stored user nothing is changed.
     */
    private void saveCard(Card a) {
        User u  = store.getUser();
        if (u != null) {
            u.setCard(a);
            u.setHasPaymentCard(true);
            store.saveUser(u);
        }
    }

    /**
     * Reverses saveCard on the stored user: the card is dropped and the payment-card flag is set
     * to false. Without a stored user nothing is changed.
     */
    private void removeCard() {
        User u  = store.getUser();
        if (u != null) {
            u.setCard(null);
            u.setHasPaymentCard(false);
            store.saveUser(u);
        }
    }

    private void postCardAdded(Card n) {
        bus.post(new AppEvents.CardAddedEvent());
    }

    private void postCheckinRemoved(Checkin r) {
        bus.post(new AppEvents.UserCheckedOutEvent(r));
    }

    /**
     * Adds the top-up amount to the locally stored balance rather than refetching the user. For
     * example, a balance of 500 and a top-up of 1000 are saved as 1500, and 1500 is posted. The
     * payment response is not read. Without a stored user no event is posted.
     */
    private void addBalance(int r, TopupResponse payment) {
        User u = store.getUser();
        if (u != null) {
            u.setBalance(u.getBalance() + r);
            store.saveUser(u);
            bus.post(new AppEvents.UserBalanceChangedEvent(u.getBalance()));
        }
    }

    private void postLoginResult(UserLoginResponse response) {
        bus.post(new AppEvents.UserLoginStateEvent());
    }

    /**
     * Keeps the order as current only when OrderUtils.matchesToken accepts it against the stored
     * token; otherwise the current order is cleared. The returned Boolean tells hasOpenTab whether
     * an open tab was kept.
     */
    private Boolean updateOrderAndCheck(Optional<OrderV4> response) {
        OrderV4 order = response.getValue();
        String token = store.getToken();
        if (OrderUtils.matchesToken(order, token)) {
            setOrder(order);
            return Boolean.TRUE;
        }
        setOrder(null);
        return Boolean.FALSE;
    }

    /**
     * Stores the order when it matches the stored token and clears the current order when it does
     * not.
     */
    private void updateOrder(OrderV4 r) {
        if (OrderUtils.matchesToken(r, store.getToken())) {
            setOrder(r);
        } else {
            setOrder(null);
        }
    }

    /**
     * Same token rule as updateOrder; used after a payment is submitted.
     */
    private void updateOrderIfCurrent(OrderV4 r) {
        if (OrderUtils.matchesToken(r, store.getToken())) {
            setOrder(r);
        } else {
            setOrder(null);
        }
    }

    /**
     * Replaces the current order only when a current order is stored and both it and the new order
     * match the token. Unlike updateOrder, a mismatch leaves the stored order untouched instead of
     * clearing it.
     */
    private void refreshOrderIfCurrent(OrderV4 r) {
        String token = store.getToken();
        OrderV4 current = store.getCurrentOrder();
        if (current != null && OrderUtils.matchesToken(current, token) && OrderUtils.matchesToken(r, token)) {
            setOrder(r);
        }
    }

    /**
     * Applies only to orders that OrderUtils.isValid accepts. A valid order with another id than
     * the stored one, or one failing the token check, clears the current order. Fetching some
     * other order by id therefore drops the stored tab.
     */
    private void refreshCurrentOrder(OrderV4 r) {
        if (OrderUtils.isValid(r)) {
            OrderV4 current = store.getCurrentOrder();
            if (current != null && TextUtils.equals(current.getId(), r.getId())
                    && OrderUtils.matchesToken(r, store.getToken())) {
                setOrder(r);
            } else {
                setOrder(null);
            }
        }
    }

    /**
     * Only posts ExternalLoyaltyCreatedEvent; no stored state is changed.
     */
    private void clearSession() {
        bus.post(new AppEvents.ExternalLoyaltyCreatedEvent());
    }

    private void onUserLoggedIn(UserLoginResponse r) {
        setUser(r.getUser());
    }

    /**
     * setOrder(null) both empties the stored order and posts UserTabChangedEvent with null.
     */
    private void clearOrder() {
        setOrder(null);
    }

    private void clearCurrentOrder() {
        setOrder(null);
    }

    private void postCheckin(Checkin r) {
        bus.post(new AppEvents.UserCheckedInEvent(r));
    }

    /**
     * Delegates to fetchCurrentUser, so its store, card and balance side effects run as well.
     */
    private SingleSource<User> fetchUser(TextDialog b, User user) {
        return fetchCurrentUser(b);
    }

    /**
     * Only the preorder and order-to-table scenarios keep the new order, each in its own store
     * slot with its own event. Any other scenario keeps nothing locally.
     */
    private void routeOrderByScenario(OrderScenario scenario, OrderV4 order) {
        if (scenario == OrderScenario.PREORDER) {
            setPreorder(order);
        } else if (scenario == OrderScenario.ORDER_TO_TABLE) {
            setOrderToTable(order);
        }
    }

    /**
     * Maps the raw response through OrderMappers.TO_ORDER_LIST. The chain stores nothing;
     * hasOpenTab picks from the list.
     */
    public Single<List<OrderV4>> fetchOpenOrders(boolean includeTableOrders, OrderScenario[] scenarios, Integer limit, TextDialog dialog) {
        return api
                .getOpenOrders(includeTableOrders, scenarios, limit)
                .map(OrderMappers.TO_ORDER_LIST)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    /**
     * Sends the stored token; the chain stores nothing itself, and hasCheckins adds the storing
     * step.
     */
    public Single<CheckinListResponse> fetchCheckins(TextDialog dialog) {
        return api
                .getCheckins(store.getToken())
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Stores first and then posts, so listeners of UserDataChangedEvent find the new user in the
     * store.
     */
    public void setUser(User user) {
        store.saveUser(user);
        bus.post(new AppEvents.UserDataChangedEvent(user));
    }

    /**
     * A null order is also stored and posted; the clear helpers rely on this to drop the current
     * order.
     */
    public void setOrder(OrderV4 order) {
        store.saveCurrentOrder(order);
        bus.post(new AppEvents.UserTabChangedEvent(order));
    }

    public final void setCheckin(Checkin checkin) {
        store.saveCheckin(checkin);
        bus.post(new AppEvents.UserCheckInStatusEvent(checkin));
    }

    /**
     * Table orders have their own slot, apart from the current order kept by setOrder.
     */
    public final void setOrderToTable(OrderV4 order) {
        store.saveTableOrder(order);
        bus.post(new AppEvents.OrderRefreshedEvent(order));
    }

    public final void setPreorder(OrderV4 order) {
        store.savePreorder(order);
        bus.post(new AppEvents.OrderOc2ChangedEvent(order));
    }

    public Single<com.ssmctech.peppersdk.model.view.Module> fetchModule(String name, String version) {
        return api.getModule(name, version).compose(schedulers.ioToMain());
    }

    public Single<Map<String, String>> fetchSettingsMap(String name, TextDialog dialog) {
        return api.getSettingsMap(name)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    public Single<Screens> fetchScreens(String version) {
        return api.getScreens(version).compose(schedulers.ioToMain());
    }

    /**
     * On success the user is stored and announced, then the user's card is saved apart, then the
     * balance event is posted, in that order, before the subscriber gets the user.
     */
    public Single<User> fetchCurrentUser(TextDialog b) {
        return api.getCurrentUser(store.getToken())
                .doOnSuccess(this::setUser)
                .doOnSuccess(this::saveUserCard)
                .doOnSuccess(this::postBalance)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    public Single<List<LocationSummary>> fetchLocations() {
        return api.getLocationSummaries().compose(schedulers.ioToMain());
    }

    public Single<Location> fetchLocation(String id, TextDialog b) {
        return api.getLocation(id)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * Stores the found order as current without the token check that other order paths use.
     */
    public Single<OrderV4> fetchOrderByCode(String locationId, String pickupCode, TextDialog dialog) {
        return this.api
                .getOrderByCode(locationId, pickupCode)
                .doOnSuccess(this::setOrder)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    /**
     * Read-only lookup; the user found is not stored.
     */
    public Single<User> fetchUserWithCode(String code, TextDialog dialog) {
        return api
                .getUserByCode(code, store.getToken())
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * The limit reaches searchLocationsPaged as its limit, and the page there is fixed at 1.
     */
    public Single<LocationsSummaryResponse> fetchNearbyLocations(android.location.Location location, int limit, TextDialog dialog) {
        return this.searchLocations(null, null, false, null, location, limit, dialog);
    }

    /**
     * -1 reaches searchLocationsPaged as the limit, which is not positive, so no limit is set on
     * the search.
     */
    public Single<LocationsSummaryResponse> fetchLocationsByType(ItemType type, android.location.Location location, TextDialog dialog) {
        return this.searchLocations(null, null, false, type, location, -1, dialog);
    }

    /**
     * Passes fixed values of 10 for the last two arguments; nothing is stored here.
     */
    public Completable fetchOrderUpdates(boolean includeTableOrders, String id, TextDialog dialog) {
        return api
                .getOrderUpdates(id, includeTableOrders, 10, 10)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    public Single<LocationsSummaryResponse> searchLocations(String query,
                                                            Set<String> ids,
                                                            boolean onlyOpen,
                                                            ItemType itemType,
                                                            android.location.Location location,
                                                            int page,
                                                            TextDialog b) {
        // The int named page here is passed on as the limit, and 1 is passed as the page. A caller
        // that wants another page must call searchLocationsPaged directly.
        return searchLocationsPaged(query, ids, onlyOpen, itemType, location, 1, page, b);
    }

    /**
     * Stores and announces the user the server returns after the upload.
     */
    public Single<User> uploadUserAvatar(Bitmap bitmap, TextDialog b) {
        return api.uploadAvatar(bitmap, store.getToken())
                .doOnSuccess(this::setUser)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * Builds the search from only the filters given: non-positive page and limit, a null location,
     * a null item type and an empty query are each left off the request.
     */
    public Single<LocationsSummaryResponse> searchLocationsPaged(String query,
                                                                 Set<String> ids,
                                                                 boolean onlyOpen,
                                                                 ItemType itemType,
                                                                 android.location.Location location,
                                                                 int page,
                                                                 int limit,
                                                                 TextDialog b) {
        LocationSearchBuilder builder = new LocationSearchBuilder();
        if (limit > 0) {
            builder.setLimit(limit);
        }
        // The page number itself is set as the offset, so page 1 gives offset 1.
        if (page > 0) {
            builder.setOffset(page);
        }
        if (location != null) {
            builder.setLatitude(location.getLatitude());
            builder.setLongitude(location.getLongitude());
        }
        // The item type is converted to its service string before it is set.
        if (itemType != null) {
            String serviceType = ItemType.fromItemTypeToService(itemType);
            builder.setItemType(serviceType);
        }
        if (!TextUtils.isEmpty(query)) {
            builder.setQuery(query);
        }
        // The open-only flag is always sent, as 1 or 0.
        builder.setOpenOnly(onlyOpen ? 1 : 0);
        final String idsAsString;
        // Ids are joined with commas; for example a set of "a" and "b" becomes "a,b" in the set's
        // iteration order. A null or empty set sends null.
        if (ids == null || ids.isEmpty()) {
            idsAsString = null;
        } else {
            idsAsString = TextUtils.join(",", ids);
        }
        builder.setIds(idsAsString);
        return api.searchLocations(builder.build()).compose(schedulers.ioToMain()).compose(schedulers.withLoading(b));
    }

    /**
     * Saves the returned user straight into the store, so unlike setUser no UserDataChangedEvent
     * is posted.
     */
    public Single<User> sendTip(Tip tip, TextDialog b) {
        return api.sendTip(tip, store.getToken())
                .doOnSuccess(store::saveUser)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * Stores and announces the updated user.
     */
    public Single<User> updateUserDetails(UpdateUserDetailsRequest request, TextDialog b) {
        return api
                .updateUserDetails(request, store.getToken())
                .doOnSuccess(this::setUser)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    public Single<OrderV4> updateOrderAdjustment(String orderId, OrderV4Adjustment adjust, Integer peopleCount, List<String> items, TextDialog b) {
        // String item ids are turned into Longs with Long::valueOf, so ids that are not numeric
        // make the mapping throw. A null list is passed as null.
        return api
                .updateOrderAdjustment(orderId, adjust, peopleCount, items == null ? null : CollectionUtils.map(items, Long::valueOf))
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * doOnSuccess stores the user before the subscriber receives the response. doAfterSuccess
     * posts the login-state event only after the subscriber has handled it.
     */
    public Single<UserLoginResponse> loginWithCredentials(String username, String password, TextDialog b) {
        return api.login(username, password)
                .doOnSuccess(this::onUserLoggedIn)
                .doAfterSuccess(this::postLoginState)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * The fetched order goes through refreshCurrentOrder, so a valid order with another id clears
     * the stored current order.
     */
    public Single<OrderV4> fetchOrderById(String id, TextDialog b) {
        return api.getOrderById(id)
                .doOnSuccess(this::refreshCurrentOrder)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    public Single<User> updateFavourites(List<FavouriteItem> favourites, TextDialog b) {
        return api
                .updateFavourites(favourites, store.getToken())
                .doOnSuccess(this::setUser)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * Older Order model; nothing is stored.
     */
    public Single<Order> fetchOrder(String id, TextDialog b) {
        return api
                .getOrder(id)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * The first check-in becomes the stored one, then the emitted Boolean tells whether any
     * check-in exists; a null list counts as none.
     */
    public Single<Boolean> hasCheckins(TextDialog b) {
        return fetchCheckins(b)
                .doOnSuccess(this::setCheckinFromList)
                .map(checkins -> checkins.getCheckins() != null && checkins.getCheckins().size() != 0);
    }

    public Single<Menu> fetchMenu(String id, TextDialog b) {
        return this.api
                .getMenu(id)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    public Single<MenuV4> fetchMenuV4(
            String version,
            String locationId,
            OrderScenario scenario,
            Date date,
            String items,
            TextDialog b
    ) {
        // A null date is sent as null instead of a formatted string.
        String dateStr = date == null ? null : DateFormatter.format(date);
        return this.api
                .getMenuV4(version, locationId, scenario, dateStr, items)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    public Single<CausesResponse> fetchCauses(TextDialog b) {
        return api.getCauses().compose(schedulers.ioToMain()).compose(schedulers.withLoading(b));
    }

    public Completable donateAward(String awardId, String causeId, TextDialog b) {
        return api.donateAward(awardId, causeId).compose(schedulers.completableIoToMain()).compose(schedulers.withLoadingCompletable(b));
    }

    public Single<AwardsResponse> fetchAwards(TextDialog b) {
        return api.getAwards().compose(schedulers.ioToMain()).compose(schedulers.withLoading(b));
    }

    public Single<TenantSettings> fetchTenantSettings(String version) {
        return api.getTenantSettings(version).compose(schedulers.ioToMain());
    }

    public Single<TenantSettings> fetchTenantSettingsFor(String locationId, String version) {
        return api.getTenantSettingsFor(locationId, version).compose(schedulers.ioToMain());
    }

    /**
     * The date is formatted with DateFormatter before the call.
     */
    public Single<List<TimeSlotModel>> fetchTimeSlots(String a, String b, Date c, TextDialog dialog) {
        return api
                .getTimeSlots(a, b, DateFormatter.format(c))
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Only actions of the seven listed types are requested; the response is unwrapped to its
     * action list.
     */
    public Single<List<Action>> fetchActions(TextDialog b) {
        final List<Action.ActionType> acceptTypes = Arrays.asList(
                Action.ActionType.TYPE_PURCHASE,
                Action.ActionType.TYPE_CHECKIN,
                Action.ActionType.TYPE_ORDER_CREATED,
                Action.ActionType.TYPE_MEMBER_ADDED,
                Action.ActionType.TYPE_MEMBER_REMOVED,
                Action.ActionType.TYPE_USER_ACTIVATION_RESENT,
                Action.ActionType.TYPE_USER_CHANGED);
        return api.getActions(store.getToken(), acceptTypes, true)
                .map(ActionsResponse::getActions)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * Composes withRetry(true) and withLoading but not ioToMain.
     */
    public Single<TorbetixDeviceDataCollectionInfo> fetchDeviceDataCollectionInfo(TextDialog b) {
        return api.getTorbetixDeviceDataCollectionInfo()
                .compose(schedulers.withRetry(true))
                .compose(schedulers.withLoading(b));
    }

    /**
     * PaymentTransformer.forPayment wraps the call with the payment details. The paid order is
     * then stored as current without a token check.
     */
    public Single<OrderV4> payOrderWithCard(String id, String fullName, String orderNote, boolean allowPepper, PaymentDetails paymentDetails, TextDialog b) {
        return api
                .payOrderWithCard(id, fullName, orderNote, allowPepper, paymentDetails)
                .compose(PaymentTransformer.forPayment(paymentDetails))
                .doOnSuccess(this::setOrder)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * The token is given by the caller, not read from the store.
     */
    public Completable cancelOrder(String orderId, String token, TextDialog b) {
        return api.cancelOrder(orderId, token)
                .compose(schedulers.completableIoToMain())
                .compose(schedulers.withLoadingCompletable(b));
    }

    /**
     * The user is stored before the two events are posted, and both happen before the subscriber
     * gets the response.
     */
    public Single<UserActivateResponse> activateUser(String a, String b, TextDialog dialog) {
        return api.activateUser(a, b)
                .doOnSuccess(this::onUserActivated)
                .doOnSuccess(this::postUserActivated)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    /**
     * Saves the card directly, then also sets it on the stored user with the payment-card flag,
     * then posts CardAddedEvent.
     */
    public Single<Card> addCard(AddCardRequest request, TextDialog b) {
        return api.addCard(request)
                .doOnSuccess(store::saveCard)
                .doOnSuccess(this::saveCard)
                .doOnSuccess(this::postCardAdded)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    public Single<UserCredential> fetchCredential(String userId, TextDialog b) {
        return fetchCredentialWithRefresh(userId, false, b);
    }

    /**
     * The refresh flag is passed straight to the api; nothing is stored.
     */
    public Single<UserCredential> fetchCredentialWithRefresh(String userId, boolean refresh, TextDialog b) {
        return api.getCredential(userId, refresh)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * Traced as ADD_ITEMS_TO_ORDER and wrapped by PaymentTransformer. The result replaces the
     * current order only under refreshOrderIfCurrent's rules, so a non-matching result leaves the
     * stored order as it was. Retry is composed but ioToMain is not.
     */
    public Single<OrderV4> addItemsToOrder(String orderId, List<OrderV4Item> items, PaymentDetails payment, TextDialog b) {
        return api.addItemsToOrder(orderId, items, payment)
                .compose(PerformanceTracer.trace("ADD_ITEMS_TO_ORDER"))
                .compose(PaymentTransformer.forPayment(payment))
                .doOnSuccess(this::refreshOrderIfCurrent)
                .compose(schedulers.withRetry(true))
                .compose(schedulers.withLoading(b));
    }

    public Single<VouchersResponse> fetchVouchers(String id, TextDialog b) {
        return api.getVouchers(store.getToken(), id)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * Delegates with cached set to false.
     */
    public Single<UserCredential> fetchUserCredential(String a, TextDialog b) {
        return fetchUserCredentialCached(a, false, b);
    }

    public Single<UserCredential> fetchUserCredentialCached(String a, boolean cached, TextDialog b) {
        return api.getUserCredential(a, cached)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    public Single<OrderV4> createOrderWithScenario(String locationId,
                                                   String customerId,
                                                   List<OrderV4Item> items,
                                                   OrderScenario scenario,
                                                   List<OrderV4Adjustment> adjustments,
                                                   String number,
                                                   String note,
                                                   TextDialog b) {
        // A non-numeric number throws NumberFormatException here, while the chain is being built,
        // before any request is made.
        final Long numberLong = number == null ? null : Long.valueOf(number);
        return api.createOrderWithScenario(
                locationId, customerId, items, numberLong,
                adjustments, note, scenario)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * The redirected order is kept or cleared by the stored-token check in updateOrder.
     */
    public Single<OrderV4> fetchOrderRedirect(String orderId, int a, TextDialog b) {
        return api.getOrderRedirect(orderId, a)
                .doOnSuccess(this::updateOrder)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * The current order is cleared only after the server confirms.
     */
    public Completable confirmOrder(String orderId, boolean confirm, TextDialog b) {
        return api.confirmOrder(orderId, confirm)
                .doOnComplete(this::clearOrder)
                .compose(schedulers.withLoadingCompletable(b))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Emits true when an open tab or table order matching the stored token is kept as the current
     * order, and false after clearing it otherwise.
     */
    public Single<Boolean> hasOpenTab(TextDialog b) {
        Single<Optional<OrderV4>> openTab;
        // With a current order already stored, that order is re-fetched by id. A failed fetch
        // becomes an empty Optional rather than an error. The fetch runs with no dialog, so only
        // this method's dialog is composed.
        OrderV4 preloaded = store.getCurrentOrder();
        if (preloaded != null) {
            openTab = this
                    .fetchOrderById(preloaded.getId(), null)
                    .<Optional<OrderV4>>map(Optional::of)
                    .onErrorReturn(throwable -> Optional.<OrderV4>empty());
        } else {
            // Without a stored order, open orders of the TAB and TABLE scenarios are listed, table
            // orders included and no limit given.
            openTab = this.fetchOpenOrders(true, new OrderScenario[]{
                            OrderScenario.TAB, OrderScenario.TABLE }, null, b)
                    .map(orders -> {
                        if (orders.isEmpty()) {
                            return Optional.<OrderV4>empty();
                        } else {
                            // Picks an order that is open and has a TAB or TABLE scenario, and
                            // wraps it in an Optional.
                            OrderV4 openOrder = CollectionUtils.find(orders, order -> order.isOpen()
                                    && (order.getOrderScenario() == OrderScenario.TAB
                                    || order.getOrderScenario() == OrderScenario.TABLE));
                            return Optional.of(openOrder);
                        }
                    });
        }
        // Both branches end in updateOrderAndCheck, which keeps or clears the current order and
        // gives the Boolean.
        return openTab
                .map(this::updateOrderAndCheck)
                .compose(schedulers.withLoading(b))
                .compose(schedulers.ioToMain());
    }

    /**
     * The returned check-in is saved as current and UserCheckedInEvent is posted.
     */
    public Single<Checkin> fetchCheckinDetails(String a, String b, String c, TextDialog dialog) {
        return api
                .getCheckinDetails(store.getToken(), a, b, c)
                .doOnSuccess(store::saveCheckin)
                .doOnSuccess(this::postCheckin)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    public Completable deleteCheckin(Checkin checkin, TextDialog dialog) {
        // The id is read when the chain is built. On completion the stored check-in is cleared
        // only if it is the same one, and UserCheckedOutEvent is posted either way.
        return api.deleteCheckin(checkin.get_id())
                .doOnComplete(() -> clearCheckinIfMatch(checkin))
                .doOnComplete(() -> postCheckinRemoved(checkin))
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    public Single<OrderV4> fetchOrderByTable(String pepperVenueId, List<String> tables, TextDialog b) {
        final List<Integer> intTables;
        if (tables == null) {
            intTables = null;
        } else  {
            // Table numbers are turned into Integers with Integer::valueOf; a null list is passed
            // as null.
            intTables = CollectionUtils.map(tables, Integer::valueOf);
        }
        return api
                .getOrderByTable(pepperVenueId, intTables)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(b));
    }

    /**
     * The current order is cleared only after the server completes the close.
     */
    public Completable closeOrder(String orderId, TextDialog b) {
        return api.closeOrder(orderId)
                .doOnComplete(this::clearCurrentOrder)
                .compose(schedulers.withLoadingCompletable(b))
                .compose(schedulers.completableIoToMain());
    }

    public Single<ClaimReferalResponse> claimReferral(String referralId, TextDialog dialog) {
        return api.claimReferral(referralId)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * The order id is sent only when completePayment is true; otherwise null is sent with the
     * stored token.
     */
    public Completable confirmPayment(boolean completePayment, String orderId, TextDialog dialog) {
        String orderIdFinal;
        if (completePayment) {
            orderIdFinal = orderId;
        } else  {
            orderIdFinal = null;
        }
        return api
                .confirmPayment(store.getToken(), orderIdFinal)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * After the profile sync the current user is fetched again through fetchCurrentUser, which
     * stores it, saves its card and posts its balance. The result is then stored a second time.
     * The element is dropped to a Completable, and on completion ExternalLoyaltyCreatedEvent is
     * posted.
     */
    public Completable syncUserProfile(TextDialog dialog) {
        return api.syncUserProfile(store.getToken())
                .flatMap(user -> fetchUser(dialog, user))
                .doOnSuccess(this::setUser)
                .ignoreElement()
                .doOnComplete(this::clearSession)
                .compose(schedulers.completableIoToMain())
                .compose(schedulers.withLoadingCompletable(dialog));
    }

    /**
     * The token is given by the caller; the result is stored as current without a token check.
     */
    public Single<OrderV4> fetchOrderPayment(String orderId, String token, TextDialog dialog) {
        return api
                .getOrderPayment(orderId, token)
                .doOnSuccess(this::setOrder)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    public Single<String> createOrderFromBasket(Location location,
                                                List<BasketItem> basket,
                                                List<Redemption> a,
                                                Double b,
                                                String c,
                                                TextDialog dialog) {
        // The location's id is read while the chain is built. The string the server emits is saved
        // with setCurrentOrderId together with the location object, and is posted in
        // LocationSelectedEvent.
        return api.createOrderFromBasket(location.get_id(), basket, a, b, c)
                .doOnSuccess(locationId -> saveSelectedLocation(location, locationId))
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    public Single<OrderV4> payOrderAndSubmit(String orderId,
                                             List<String> items,
                                             Integer peopleCount,
                                             double total,
                                             double tip,
                                             String reference,
                                             Map<String, Object> params,
                                             String tipNote,
                                             List<OrderV4Adjustment> adjustments,
                                             PaymentDetails payment,
                                             ThreeDSClientAuth clientValid,
                                             ThreeDSDeviceData deviceData,
                                             TextDialog dialog) {
        List<OrderV4Adjustment> mergedAdjustments;
        // Tip and extra adjustments are merged into one list, with the tip first. For example, a
        // tip of 2.5 and one discount give [tip(2.5), discount]. With no tip and no adjustments,
        // null is sent instead of an empty list.
        if (tip <= 0 && (adjustments == null || adjustments.isEmpty())) {
            mergedAdjustments = null;
        } else {
            mergedAdjustments = new ArrayList<>();
            if (tip > 0) {
                mergedAdjustments.add(OrderV4Adjustment.createTip(tip));
            }
            if (!(adjustments == null || adjustments.isEmpty())) {
                mergedAdjustments.addAll(adjustments);
            }
        }
        // Traced as SUBMIT_ORDER_PAYMENT and wrapped by PaymentTransformer. The result is kept or
        // cleared by the token check in updateOrderIfCurrent. Retry is composed after the loading
        // transformer, and ioToMain is not composed.
        return api.payOrderAndSubmit(
                orderId, items, peopleCount, total, reference, params,
                tipNote, mergedAdjustments, payment, clientValid, deviceData)
                .compose(PerformanceTracer.trace("SUBMIT_ORDER_PAYMENT"))
                .compose(PaymentTransformer.forPayment(payment))
                .doOnSuccess(this::updateOrderIfCurrent)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.withRetry(true));
    }

    public Single<OrderV4> createOrder(OrderScenario scenario,
                                       String pepperVenueId,
                                       List<OrderV4Item> items,
                                       List<OrderV4Adjustment> adjustments,
                                       double total,
                                       double tip,
                                       String tipNote,
                                       PaymentDetails payment,
                                       String reference,
                                       Map<String, Object> params,
                                       String venueLocationId,
                                       String tableNumber,
                                       Date startTime,
                                       Date orderTime,
                                       String waiterNote,
                                       ThreeDSClientAuth valid,
                                       ThreeDSDeviceData deviceData,
                                       TextDialog dialog) {
        // Unlike payOrderAndSubmit, the merged list is always sent, and it is empty when there is
        // no tip and no adjustment. A positive tip comes first.
        List<OrderV4Adjustment> mergedAdjustment = new ArrayList<>();
        if (tip > 0) {
            mergedAdjustment.add(OrderV4Adjustment.createTip(tip));
        }
        if (!(adjustments == null || adjustments.isEmpty())) {
            mergedAdjustment.addAll(adjustments);
        }
        // A non-numeric table number throws NumberFormatException here, while the chain is being
        // built.
        final Long finalTableNumber;
        if (tableNumber != null) {
            finalTableNumber = Long.valueOf(tableNumber);
        } else {
            finalTableNumber = null;
        }
        // Both times are formatted with DateFormatter when given and sent as null otherwise.
        final String startTimeString;
        if (startTime == null) {
            startTimeString = null;
        } else {
            startTimeString = DateFormatter.format(startTime);
        }
        final String orderTimeString;
        if (orderTime == null) {
            orderTimeString = null;
        } else  {
            orderTimeString = DateFormatter.format(orderTime);
        }
        // Traced as CREATE_ORDER. The new order is stored only for the preorder and order-to-table
        // scenarios, as routeOrderByScenario decides.
        return api
                .createOrder(scenario, pepperVenueId, items, mergedAdjustment, total, tipNote, reference, params, venueLocationId, payment,
                        finalTableNumber, startTimeString, orderTimeString, waiterNote, valid, deviceData)
                .compose(PerformanceTracer.trace("CREATE_ORDER"))
                .compose(PaymentTransformer.forPayment(payment))
                .doOnSuccess(order -> routeOrderByScenario(scenario, order))
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.withRetry(true));
    }

    /**
     * Applies the REDEEM effect and posts the returned award.
     */
    public Single<ApplyStampCardEffectResponse> redeemStamp(String a, String b, int c, TextDialog dialog) {
        return api.applyStampCardEffect(a, b, c, "REDEEM")
                .doOnSuccess(this::postStampRedeemResult)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    public Single<CreateReferalResponse> fetchReferral(TextDialog dialog) {
        return api.getReferral().compose(schedulers.ioToMain()).compose(schedulers.withLoading(dialog));
    }

    public Single<CreateStampNonceResponse> fetchStampNonce(TextDialog dialog) {
        return api.getStampNonce().compose(schedulers.ioToMain()).compose(schedulers.withLoading(dialog));
    }

    /**
     * The arguments are passed in the api's own order, which differs from this method's parameter
     * order.
     */
    public Single<UserRegistrationResponse> registerUser(List<Credential> credentials, String locId, String forename, boolean newsletter, boolean optOut, String surname, String staffNotes, TextDialog dialog) {
        return api.registerUser(locId, forename, credentials, newsletter, optOut, surname, staffNotes)
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    /**
     * The local balance is raised by the requested amount once the server accepts the top-up; the
     * user is not refetched.
     */
    public Single<TopupResponse> topUpBalance(int amount, String customerId, TextDialog dialog) {
        return api.topUpBalance(amount, customerId)
                .doOnSuccess(payment -> addBalance(amount, payment))
                .compose(schedulers.withLoading(dialog))
                .compose(schedulers.ioToMain());
    }

    /**
     * Clears the saved card, then the card on the stored user, then posts CardRemovedEvent, all
     * after the server completes.
     */
    public Completable removeCardDetails(String customerId, TextDialog dialog) {
        return api.removeCardDetails(customerId)
                .doOnComplete(this::clearCard)
                .doOnComplete(this::removeCard)
                .doOnComplete(this::postCardRemoved)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Sends the stored token along with the customer and amount; nothing is stored.
     */
    public Single<CreateGiftResponse> createGift(String customerId, int amount, TextDialog dialog) {
        return api.createGift(customerId, store.getToken(), amount).compose(schedulers.ioToMain()).compose(schedulers.withLoading(dialog));
    }

    public Completable removeFavourite(String favouriteId, TextDialog dialog) {
        return api.removeFavourite(favouriteId).compose(schedulers.withLoadingCompletable(dialog)).compose(schedulers.completableIoToMain());
    }

    /**
     * Applies the REWARD effect with the maximum award quantity and posts the returned award.
     */
    public Single<ApplyStampCardEffectResponse> rewardStamp(String cardId, String customerId, int maximumAwardQuantity, TextDialog dialog) {
        return api.applyStampCardEffect(cardId, customerId, maximumAwardQuantity, "REWARD")
                .doOnSuccess(this::postStampRewardResult)
                .compose(schedulers.ioToMain()).compose(schedulers.withLoading(dialog));
    }

    /**
     * Completes without emitting the favourites; nothing is stored.
     */
    public Completable fetchFavourites(String customerId, TextDialog dialog) {
        return api.getFavourites(customerId)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Asks for a client token for the named provider.
     */
    public Single<ClientToken> fetchClientToken(TextDialog dialog) {
        return api.getClientToken("BRAINTREE").compose(schedulers.withLoading(dialog)).compose(schedulers.ioToMain());
    }

    public Completable updateOrderStatus(String id, String status, TextDialog dialog) {
        return api.updateOrderStatus(id, status).compose(schedulers.withLoadingCompletable(dialog)).compose(schedulers.completableIoToMain());
    }

    public Single<CardSetupResponse> fetchCardSetup(TextDialog dialog) {
        return api.getCardSetup().compose(schedulers.withLoading(dialog)).compose(schedulers.ioToMain());
    }

    /**
     * Only posts the login-state event; unlike loginWithCredentials it does not store the user
     * from the response.
     */
    public Single<UserLoginResponse> loginUser(String userId, String securityToken, String locationId, TextDialog dialog) {
        return api.loginUser(userId, securityToken, locationId)
                .doOnSuccess(this::postLoginResult)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Sends a new activation code to a pending account's email or phone.
     */
    public Completable resendActivationCode(String credential, TextDialog dialog) {
        return api.resendActivationCode(credential)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Sends a password reset code to the given email or phone.
     */
    public Completable requestPasswordReset(String credential, TextDialog dialog) {
        return api.requestPasswordReset(credential)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Sets a new password with the reset code. A reset logs the user in, so the user is stored and
     * the login-state event follows, as for loginWithCredentials.
     */
    public Single<UserLoginResponse> resetPassword(String resetCode, String credential, String newPassword, TextDialog dialog) {
        // The user is stored before the subscriber gets the response, and the login-state event is
        // posted after the subscriber has handled it.
        return api.resetPassword(resetCode, credential, newPassword)
                .doOnSuccess(this::onUserLoggedIn)
                .doAfterSuccess(this::postLoginState)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Confirms an added email or phone with the code sent to it.
     */
    public Completable activateAdditionalCredential(String credentialId, String code, TextDialog dialog) {
        return api.activateAdditionalCredential(credentialId, code)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * The stored user's favourite venues. With no user or no favourites, an empty list is emitted
     * without a request.
     */
    public Single<List<LocationSummary>> getFavouriteLocations() {
        // The ids go into a LinkedHashSet, which keeps their order and drops duplicates. With -1
        // for both page and limit, neither offset nor limit is set. No dialog is passed.
        User user = store.getUser();
        List<String> favourites = user == null ? null : user.getFavouriteLocations();
        if (favourites == null || favourites.isEmpty()) {
            return Single.just(Collections.<LocationSummary>emptyList());
        }
        return searchLocationsPaged(null, new LinkedHashSet<>(favourites), false, null, null, -1, -1, null)
                .map(LocationsSummaryResponse::getLocations);
    }

    /**
     * Takes the user off a shared order. The order is no longer the user's tab, so the stored
     * current order is cleared once the server confirms.
     */
    public Completable leaveOrder(String orderId, TextDialog dialog) {
        // The clear goes through setOrder(null), so UserTabChangedEvent is posted with null.
        return api.leaveOrder(orderId)
                .doOnComplete(this::clearCurrentOrder)
                .compose(schedulers.withLoadingCompletable(dialog))
                .compose(schedulers.completableIoToMain());
    }

    /**
     * Splits the order's bill between the given number of guests.
     */
    public Single<OrderV4> changeOrderSplit(String orderId, int splitCount, TextDialog dialog) {
        // The updated order is only emitted to the caller; the stored current order is not
        // touched.
        return api.updateOrderSplit(orderId, splitCount)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Claims the given items of a shared order for the user. A clash with another user's claim
     * fails with the server's ClaimError.
     */
    public Single<OrderV4> claimItems(String orderId, List<String> itemIds, TextDialog dialog) {
        // As with changeOrderSplit, the result is not stored.
        return api.claimItems(orderId, itemIds)
                .compose(schedulers.ioToMain())
                .compose(schedulers.withLoading(dialog));
    }

    /**
     * Sorts the given list in place, newest createdAt first, and returns that same list.
     */
    public static List<OrderV4> sortByCreatedDesc(List<OrderV4> orders) {
        Collections.sort(orders, (lhs, rhs) -> {
            // A pair where either date is null compares as equal. Collections.sort is stable, so
            // such a pair keeps its input order.
            if (lhs.getCreatedAt() == null || rhs.getCreatedAt() == null) {
                return 0;
            }
            return rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
        });
        return orders;
    }
}
