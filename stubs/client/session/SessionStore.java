// Stand-in for the backend SDK's API client (client.session.SessionStore): the app's one way to its
// platform's server. Each call is a Single or Completable that, when subscribed, sends the request
// (on whatever scheduler the app subscribes it on, as a blocking network call would) to the
// in-memory server in client.session.backend, which answers from its seed data and from earlier
// calls; the answer is handed back on the main thread, where the app's chains post it to the event
// bus before they switch threads themselves. The statics hold what the SDK sends with every
// request: user agent, base URL, session id and user id; a successful login, activation or
// password reset makes its session the current one.
// Method names and parameter orders are the ones the app calls; where a name says less than the
// call does, the Javadoc says what the call is.
package client.session;

import android.graphics.Bitmap;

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
import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.Screens;
import com.ssmctech.peppersdk.model.vouchers.VouchersResponse;

import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public class SessionStore {

    private static volatile String userAgent;
    private static volatile String baseUrl;
    private static volatile String sessionId;
    private static volatile String userId;

    /** Sent as the User-Agent of every request. */
    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    /** The server's root URL; the in-memory server answers whatever it is. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The session every request runs in; null for none. */
    public static void setSessionId(String id) {
        sessionId = id;
    }

    /** The id sent as the user's; the server also accepts a session id here. */
    public static void setUserId(String id) {
        userId = id;
    }

    private interface Request<T> {
        T run(Backend backend, Caller caller);
    }

    private interface Command {
        void run(Backend backend, Caller caller);
    }

    private static Caller caller(String token) {
        return new Caller(token, sessionId, userId, userAgent);
    }

    /** A backend set to time out answers no call, as a network call that times out. */
    private static void awaitAnswer() throws java.net.SocketTimeoutException {
        if (Backend.get().isTimingOut()) {
            throw new java.net.SocketTimeoutException("The backend did not answer in time");
        }
    }

    private static <T> Single<T> single(String token, Request<T> request) {
        return Single.fromCallable(() -> {
            Caller caller = caller(token);
            awaitAnswer();
            return Backend.call(backend -> request.run(backend, caller));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static Completable completable(String token, Command command) {
        return Completable.fromAction(() -> {
            Caller caller = caller(token);
            awaitAnswer();
            Backend.call(backend -> {
                command.run(backend, caller);
                return Boolean.TRUE;
            });
        }).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- accounts

    public Single<UserRegistrationResponse> registerUser(String firstName, String lastName, List<Credential> credentials,
                                                         boolean hasAgreedToShareData, boolean hasAgreedToReceiveMarketing,
                                                         String deviceId, String birthdate) {
        return single(null, (b, c) -> b.accounts().register(c, firstName, lastName, credentials, hasAgreedToShareData,
                hasAgreedToReceiveMarketing, deviceId, birthdate));
    }

    /** Activates the account with the code sent to the credential; its session becomes the current one. */
    public Single<UserActivateResponse> activateUser(String credential, String code) {
        return single(null, (b, c) -> {
            UserActivateResponse response = b.accounts().activate(c, credential, code);
            sessionId = response.get_id();
            return response;
        });
    }

    /** Sends a new activation code to an account still waiting for activation. */
    public Completable resendActivationCode(String credential) {
        return completable(null, (b, c) -> b.accounts().resendActivation(c, credential));
    }

    /** The same call as resendActivationCode, under the other name the app calls it by. */
    public Completable getFavourites(String credential) {
        return resendActivationCode(credential);
    }

    public Single<UserLoginResponse> login(String credential, String password) {
        return single(null, (b, c) -> {
            UserLoginResponse response = b.accounts().login(c, credential, password);
            sessionId = response.getId();
            return response;
        });
    }

    /** A new session for the user, proven by a live session of theirs (securityToken), at a venue. */
    public Single<UserLoginResponse> loginUser(String userId, String securityToken, String locationId) {
        return single(null, (b, c) -> {
            UserLoginResponse response = b.accounts().loginWithSession(c, userId, securityToken, locationId);
            sessionId = response.getId();
            return response;
        });
    }

    /** Sends a password reset code to the credential. */
    public Completable requestPasswordReset(String credential) {
        return completable(null, (b, c) -> b.accounts().requestPasswordReset(c, credential));
    }

    /** Sets a new password with the reset code and logs in. */
    public Single<UserLoginResponse> resetPassword(String code, String credential, String newPassword) {
        return single(null, (b, c) -> {
            UserLoginResponse response = b.accounts().resetPassword(c, code, credential, newPassword);
            sessionId = response.getId();
            return response;
        });
    }

    public Single<User> getCurrentUser(String token) {
        return single(token, (b, c) -> b.accounts().currentUser(c));
    }

    /** Registers the device's push token (code) for the user. */
    public Single<User> getUserByCode(String pushToken, String token) {
        return single(token, (b, c) -> b.accounts().registerPushToken(c, pushToken));
    }

    public Single<User> updateUserDetails(UpdateUserDetailsRequest request, String token) {
        return single(token, (b, c) -> b.accounts().updateDetails(c, request));
    }

    /** Uploads the profile photo (sent as PNG). */
    public Single<User> uploadAvatar(Bitmap bitmap, String token) {
        return Single.defer(() -> {
            byte[] image = png(bitmap);
            return single(token, (b, c) -> b.accounts().uploadAvatar(c, image));
        });
    }

    /** Saves the user's default tip. */
    public Single<User> sendTip(Tip tip, String token) {
        return single(token, (b, c) -> b.accounts().setDefaultTip(c, tip));
    }

    public Single<User> updateFavourites(List<FavouriteItem> favourites, String token) {
        return single(token, (b, c) -> b.accounts().updateFavourites(c, favourites));
    }

    /** Removes a favourite venue or product by its id. */
    public Completable removeFavourite(String id) {
        return completable(null, (b, c) -> b.accounts().removeFavourite(c, id));
    }

    /** Links the user to the tenant's loyalty scheme and returns them. */
    public Single<User> syncUserProfile(String token) {
        return single(token, (b, c) -> b.accounts().syncProfile(c));
    }

    /** Adds an e-mail address to the user and sends it a verification code (again when resend is set). */
    public Single<UserCredential> getCredential(String email, boolean resend) {
        return single(null, (b, c) -> b.accounts().addCredential(c, email, "EMAIL", resend));
    }

    /** Adds a phone number to the user and sends it a verification code (again when resend is set). */
    public Single<UserCredential> getUserCredential(String phoneNumber, boolean resend) {
        return single(null, (b, c) -> b.accounts().addCredential(c, phoneNumber, "MOBILE", resend));
    }

    /** Verifies an added credential with the code sent to it. */
    public Completable activateAdditionalCredential(String credentialId, String code) {
        return completable(null, (b, c) -> b.accounts().verifyCredential(c, credentialId, code));
    }

    public Single<ActionsResponse> getActions(String token, List<Action.ActionType> types, boolean withReceipts) {
        return single(token, (b, c) -> b.history().actions(c, types, withReceipts));
    }

    // ---- tenant, venues, menus

    public Single<TenantSettings> getTenantSettings(String tenantId) {
        return single(null, (b, c) -> b.venues().tenantSettings(c, tenantId));
    }

    /** The tenant's settings as they apply at one venue. */
    public Single<TenantSettings> getTenantSettingsFor(String tenantId, String locationId) {
        return single(null, (b, c) -> b.venues().tenantSettingsFor(c, tenantId, locationId));
    }

    public Single<Map<String, String>> getSettingsMap(String name) {
        return single(null, (b, c) -> b.venues().settingsMap(c, name));
    }

    public Single<Module> getModule(String name, String version) {
        return single(null, (b, c) -> b.venues().module(c, name, version));
    }

    public Single<Screens> getScreens(String version) {
        return single(null, (b, c) -> b.venues().screens(c, version));
    }

    public Single<List<LocationSummary>> getLocationSummaries() {
        return single(null, (b, c) -> b.venues().summaries(c));
    }

    public Single<Location> getLocation(String id) {
        return single(null, (b, c) -> b.venues().location(c, id));
    }

    /** Searches venues with a query made by LocationSearchBuilder.build(). */
    public Single<LocationsSummaryResponse> searchLocations(Map<String, String> query) {
        return single(null, (b, c) -> b.venues().search(c, query));
    }

    /** The classic (OC1) menu of a venue. */
    public Single<Menu> getMenu(String locationId) {
        return single(null, (b, c) -> b.venues().menu(c, locationId));
    }

    /** A venue's menu for a scenario at a time (ISO-8601, now when null) in a zone (null for any). */
    public Single<MenuV4> getMenuV4(String tenantId, String locationId, OrderScenario scenario, String date, String zone) {
        return single(null, (b, c) -> b.venues().menuV4(c, tenantId, locationId, scenario, date, zone));
    }

    /** The pick-up slots of the venue's day that holds the date (ISO-8601). */
    public Single<List<TimeSlotModel>> getTimeSlots(String tenantId, String locationId, String date) {
        return single(null, (b, c) -> b.venues().timeSlots(c, tenantId, locationId, date));
    }

    /** Checks in at a venue; source ("MANUAL") and kind ("GEO", "BEACON") say how. */
    public Single<Checkin> getCheckinDetails(String token, String locationId, String source, String kind) {
        return single(token, (b, c) -> b.venues().checkIn(c, locationId, source, kind));
    }

    public Single<CheckinListResponse> getCheckins(String token) {
        return single(token, (b, c) -> b.venues().checkins(c));
    }

    public Completable deleteCheckin(String checkinId) {
        return completable(null, (b, c) -> b.venues().deleteCheckin(c, checkinId));
    }

    // ---- orders

    /** The user's live orders in the scenarios (all when none), newest first; includeJoined adds bills they joined. */
    public Single<List<OrderV4>> getOpenOrders(boolean includeJoined, OrderScenario[] scenarios, Integer limit) {
        return single(null, (b, c) -> b.orders().openOrders(c, includeJoined, scenarios, limit));
    }

    public Single<OrderV4> getOrderById(String id) {
        return single(null, (b, c) -> b.orders().orderById(c, id));
    }

    /** A classic (OC1) order's state. */
    public Single<Order> getOrder(String id) {
        return single(null, (b, c) -> b.orders().classicOrder(c, id));
    }

    /** Joins the open order at the venue with this PIN, check number or passphrase. */
    public Single<OrderV4> getOrderByCode(String locationId, String code) {
        return single(null, (b, c) -> b.orders().orderByCode(c, locationId, code));
    }

    /** Joins the open order at one of these tables of the venue. */
    public Single<OrderV4> getOrderByTable(String locationId, List<Integer> tables) {
        return single(null, (b, c) -> b.orders().orderByTable(c, locationId, tables));
    }

    /**
     * Pay at table: finds and joins the open bill at the venue by table and/or check number; with
     * prePayment and no bill there, starts an open order at the table.
     */
    public Single<OrderV4> payOrderWithCard(String locationId, String table, String checkId, boolean prePayment,
                                            Object paymentDetails) {
        return single(null, (b, c) -> b.orders().findBill(c, locationId, table, checkId, prePayment));
    }

    /** The order a payment (by its id or token) belongs to. */
    public Single<OrderV4> getOrderPayment(String orderId, String paymentToken) {
        return single(null, (b, c) -> b.orders().orderPayment(c, orderId, paymentToken));
    }

    /** The order as it stands after a payment redirect. */
    public Single<OrderV4> getOrderRedirect(String orderId, int attempt) {
        return single(null, (b, c) -> b.orders().orderAfterRedirect(c, orderId, attempt));
    }

    /** Prices a basket as a pending order (reused through pendingOrderId), with the awards usable on it. */
    public Single<OrderV4> createOrderWithScenario(String tenantId, String locationId, List<OrderV4Item> items,
                                                   Long pendingOrderId, List<OrderV4Adjustment> adjustments,
                                                   String deliveryLocation, OrderScenario scenario) {
        return single(null, (b, c) -> b.orders().calculate(c, tenantId, locationId, items, pendingOrderId, adjustments,
                deliveryLocation, scenario));
    }

    /**
     * Places an order and pays for it (tabs are paid when closed). total must match the server's
     * total; slotStart and slotEnd (ISO-8601) book a pick-up slot; a card payment above the
     * tenant's threshold may first fail with E-ORD-0354 and the 3-D Secure challenge to run.
     */
    public Single<OrderV4> createOrder(OrderScenario scenario, String locationId, List<OrderV4Item> items,
                                       List<OrderV4Adjustment> adjustments, double total, String deliveryLocation,
                                       String googlePayToken, Map<String, Object> googlePayData, String notes,
                                       Object paymentDetails, Long pendingOrderId, String slotStart, String slotEnd,
                                       String payByBankToken, ThreeDSClientAuth clientAuth, ThreeDSDeviceData deviceData) {
        return single(null, (b, c) -> b.orders().create(c, scenario, locationId, items, adjustments, total, deliveryLocation,
                googlePayToken, googlePayData, notes, paymentDetails, pendingOrderId, slotStart, slotEnd, payByBankToken,
                clientAuth));
    }

    /** Places a classic (OC1) order from its basket; the answer is the order's id. */
    public Single<String> createOrderFromBasket(String locationId, List<BasketItem> basket, List<Redemption> redemptions,
                                                Double tip, String tableNumber) {
        return single(null, (b, c) -> b.orders().createClassic(c, locationId, basket, redemptions, tip, tableNumber));
    }

    /** Adds a round to an open order (paid at once on an order to table). */
    public Single<OrderV4> addItemsToOrder(String orderId, List<OrderV4Item> items, Object paymentDetails) {
        return single(null, (b, c) -> b.orders().addItems(c, orderId, items, paymentDetails));
    }

    /** Sets the bill's items the user will pay for; a clash fails with ClaimError. */
    public Single<OrderV4> claimItems(String orderId, List<String> itemIds) {
        return single(null, (b, c) -> b.orders().claim(c, orderId, itemIds));
    }

    /** Splits the bill into this many equal shares. */
    public Single<OrderV4> updateOrderSplit(String orderId, int shares) {
        return single(null, (b, c) -> b.orders().split(c, orderId, shares));
    }

    /**
     * Works out the user's checkout: the bill with the award applied, for the items given or the
     * number of shares of the split (splitTotals), else the whole balance. Nothing is kept.
     */
    public Single<OrderV4> updateOrderAdjustment(String orderId, OrderV4Adjustment adjustment, Integer shares, List<Long> itemIds) {
        return single(null, (b, c) -> b.orders().checkout(c, orderId, adjustment, shares, itemIds));
    }

    /**
     * Pays the user's part of an open bill: the items, shares, or an amount up to the balance;
     * amount includes the tip among the adjustments.
     */
    public Single<OrderV4> payOrderAndSubmit(String orderId, List<String> itemIds, Integer shares, double amount,
                                             String googlePayToken, Map<String, Object> googlePayData, String payByBankToken,
                                             List<OrderV4Adjustment> adjustments, Object paymentDetails,
                                             ThreeDSClientAuth clientAuth, ThreeDSDeviceData deviceData) {
        return single(null, (b, c) -> b.orders().pay(c, orderId, itemIds, shares, amount, googlePayToken, googlePayData,
                payByBankToken, adjustments, paymentDetails, clientAuth));
    }

    public Completable leaveOrder(String orderId) {
        return completable(null, (b, c) -> b.orders().leave(c, orderId));
    }

    /** Closes a tab (charging what is left) or a settled bill. */
    public Completable closeOrder(String orderId) {
        return completable(null, (b, c) -> b.orders().close(c, orderId));
    }

    /** open false closes the bill, which must be fully paid; open true checks it is open. */
    public Completable confirmOrder(String orderId, boolean open) {
        return completable(null, (b, c) -> b.orders().setOpen(c, orderId, open));
    }

    public Completable cancelOrder(String orderId, String token) {
        return completable(token, (b, c) -> b.orders().cancel(c, orderId, token));
    }

    public Completable updateOrderStatus(String orderId, String status) {
        return completable(null, (b, c) -> b.orders().updateStatus(c, orderId, status));
    }

    /** Confirms the user's payment on the order; without an order there is nothing to confirm. */
    public Completable confirmPayment(String token, String orderId) {
        return completable(token, (b, c) -> b.orders().confirmPayment(c, orderId));
    }

    // ---- payments and balance

    public Single<Card> addCard(AddCardRequest request) {
        return single(null, (b, c) -> b.payments().addCard(c, request));
    }

    public Completable removeCardDetails(String cardId) {
        return completable(null, (b, c) -> b.payments().removeCard(c, cardId));
    }

    public Single<CardSetupResponse> getCardSetup() {
        return single(null, (b, c) -> b.payments().cardSetup(c));
    }

    public Single<ClientToken> getClientToken(String provider) {
        return single(null, (b, c) -> b.payments().clientToken(c, provider));
    }

    public Single<TorbetixDeviceDataCollectionInfo> getTorbetixDeviceDataCollectionInfo() {
        return single(null, (b, c) -> b.payments().deviceDataCollection(c));
    }

    /** Switches the card's auto top-up: below threshold, amount is added (the app's name for it). */
    public Completable getOrderUpdates(String cardId, boolean enabled, int threshold, int amount) {
        return completable(null, (b, c) -> b.payments().setAutoTopUp(c, cardId, enabled, threshold, amount));
    }

    /** Adds amount (currency units) to the balance, paid with the nonce or else the registered card. */
    public Single<TopupResponse> topUpBalance(int amount, String nonce) {
        return single(null, (b, c) -> b.payments().topUp(c, amount, nonce));
    }

    /** Buys a gift of credit for the recipient (e-mail or phone, may be null). */
    public Single<CreateGiftResponse> createGift(String recipient, String token, int amount) {
        return single(token, (b, c) -> b.payments().createGift(c, recipient, amount));
    }

    // ---- loyalty

    public Single<AwardsResponse> getAwards() {
        return single(null, (b, c) -> b.loyalty().awards(c));
    }

    public Single<CausesResponse> getCauses() {
        return single(null, (b, c) -> b.loyalty().causes(c));
    }

    /** Gives the user's points on the award to the cause. */
    public Completable donateAward(String awardId, String causeId) {
        return completable(null, (b, c) -> b.loyalty().donate(c, awardId, causeId));
    }

    /** Redeems a voucher or gift code. */
    public Single<VouchersResponse> getVouchers(String token, String code) {
        return single(token, (b, c) -> b.loyalty().redeem(c, code));
    }

    public Single<CreateReferalResponse> getReferral() {
        return single(null, (b, c) -> b.loyalty().referral(c));
    }

    public Single<ClaimReferalResponse> claimReferral(String code) {
        return single(null, (b, c) -> b.loyalty().claimReferral(c, code));
    }

    public Single<CreateStampNonceResponse> getStampNonce() {
        return single(null, (b, c) -> b.loyalty().stampNonce(c));
    }

    /** Applies a physical stamp (the encrypted touch points) to a stamp card: "REWARD" or "REDEEM". */
    public Single<ApplyStampCardEffectResponse> applyStampCardEffect(String cardId, String encryptedStamp, int quantity,
                                                                     String effect) {
        return single(null, (b, c) -> b.loyalty().applyStamp(c, cardId, encryptedStamp, quantity, effect));
    }

    private static byte[] png(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? out.toByteArray() : null;
    }
}
