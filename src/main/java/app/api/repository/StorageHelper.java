/*
 * Each setter makes its own SharedPreferences edit and calls apply(), so the value is visible to
 * reads at once and written to disk later. Keys change one by one, not together. Model objects go
 * through the private putJson/getJson pair, which round-trips Gson JSON with the class passed in;
 * lists use a TypeToken so the element type survives. clearSession removes the user's keys in one
 * edit and leaves the rest.
 */
package app.api.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.settings.TenantSettings;
import com.ssmctech.peppersdk.model.users.User;

import app.api.model.PaymentType;
import app.menu.filters.SelectedFilter;

import java.util.List;

/**
 * Keeps the signed-in session and the app's cached state in SharedPreferences. Plain values are
 * stored as they are; model objects are stored as Gson JSON and read back into the same type.
 * Saving null removes the entry, so a later read gives null (or the getter's default).
 */
public class StorageHelper {

    /**
     * Preference keys; renaming one orphans data already stored under the old name, since reads
     * would no longer find it.
     */
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TENANT_ID = "tenant_id";
    private static final String KEY_USER = "user";
    private static final String KEY_CARD = "card";
    private static final String KEY_CHECKIN = "checkin";
    private static final String KEY_CURRENT_ORDER = "current_order";
    private static final String KEY_PREORDER = "preorder";
    private static final String KEY_TABLE_ORDER = "table_order";
    private static final String KEY_CURRENT_ORDER_ID = "current_order_id";
    private static final String KEY_CURRENT_ORDER_LOCATION = "current_order_location";
    private static final String KEY_LOCATIONS_SUMMARY = "locations_summary";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_TENANT_SETTINGS = "tenant_settings";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SAVED_EMAIL = "saved_email";
    private static final String KEY_SAVED_PHONE = "saved_phone";
    private static final String KEY_REFERRAL_CODE = "referral_code";
    private static final String KEY_PENDING_DEEP_LINK = "pending_deep_link";
    private static final String KEY_DEEP_LINK_CODE = "deep_link_code";
    private static final String KEY_DEEP_LINKING_ENABLED = "deep_linking_enabled";
    private static final String KEY_SYNC_REQUIRED = "sync_required";
    private static final String KEY_SELECTED_FILTERS = "selected_filters";
    private static final String KEY_LAST_PAYMENT_TYPE = "last_payment_type";

    /**
     * Public, so other code can reach the same preferences and Gson; writes made that way skip the
     * rule that null removes an entry.
     */
    public final SharedPreferences preferences;
    public final Gson gson;

    public StorageHelper(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    // region session

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install or a cleared session reads as signed out.
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        // Writes the boolean as given: false is stored, not removed like a null string.
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public String getSessionId() {
        // Null when no id has been saved or after clearSession.
        return preferences.getString(KEY_SESSION_ID, null);
    }

    public void setSessionId(String sessionId) {
        // Goes through putString, so passing null removes the key.
        putString(KEY_SESSION_ID, sessionId);
    }

    /**
     * The session id is the token the backend calls are authorised with.
     */
    public String getToken() {
        return getSessionId();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public void setTenantId(String tenantId) {
        putString(KEY_TENANT_ID, tenantId);
    }

    public User getUser() {
        // Null when nothing was saved; otherwise Gson rebuilds a User from the stored JSON.
        return getJson(KEY_USER, User.class);
    }

    public void saveUser(User user) {
        putJson(KEY_USER, user);
    }

    public Card getSavedCard() {
        return getJson(KEY_CARD, Card.class);
    }

    public void saveCard(Card card) {
        putJson(KEY_CARD, card);
    }

    /**
     * Ends the session: everything tied to the signed-in user is removed. Tenant settings, the
     * device id and the FCM token stay, since they belong to the install.
     */
    public void clearSession() {
        // Removes every key in one edit, so they go in a single apply. Keys not listed here
        // survive sign-out, among them the saved email and phone, the pending deep link, the saved
        // menu filters, the last payment type and the venue lists.
        preferences.edit()
                .remove(KEY_LOGGED_IN)
                .remove(KEY_SESSION_ID)
                .remove(KEY_USER_ID)
                .remove(KEY_TENANT_ID)
                .remove(KEY_USER)
                .remove(KEY_CARD)
                .remove(KEY_CHECKIN)
                .remove(KEY_CURRENT_ORDER)
                .remove(KEY_PREORDER)
                .remove(KEY_TABLE_ORDER)
                .remove(KEY_CURRENT_ORDER_ID)
                .remove(KEY_CURRENT_ORDER_LOCATION)
                .remove(KEY_REFERRAL_CODE)
                .apply();
    }

    // endregion

    // region check-in and orders

    public Checkin getCheckin() {
        return getJson(KEY_CHECKIN, Checkin.class);
    }

    public void saveCheckin(Checkin checkin) {
        putJson(KEY_CHECKIN, checkin);
    }

    /**
     * The user's current tab or bill order.
     */
    public OrderV4 getCurrentOrder() {
        // The tab, pre-order and table order have separate keys, so saving one never overwrites
        // another.
        return getJson(KEY_CURRENT_ORDER, OrderV4.class);
    }

    public void saveCurrentOrder(OrderV4 order) {
        putJson(KEY_CURRENT_ORDER, order);
    }

    /**
     * The current pre-order (OC2).
     */
    public OrderV4 getPreorder() {
        return getJson(KEY_PREORDER, OrderV4.class);
    }

    public void savePreorder(OrderV4 order) {
        putJson(KEY_PREORDER, order);
    }

    /**
     * The current order to table (OTT).
     */
    public OrderV4 getTableOrder() {
        return getJson(KEY_TABLE_ORDER, OrderV4.class);
    }

    public void saveTableOrder(OrderV4 order) {
        putJson(KEY_TABLE_ORDER, order);
    }

    /**
     * The id of the order placed from the basket (OC1), which is tracked until it ends.
     */
    public String getCurrentOrderId() {
        return preferences.getString(KEY_CURRENT_ORDER_ID, null);
    }

    public void setCurrentOrderId(String orderId) {
        // Null removes the stored id, and the getter then returns null.
        putString(KEY_CURRENT_ORDER_ID, orderId);
    }

    public void setCurrentOrderLocation(Location location) {
        // Saving null removes the stored venue; clearSession removes it too.
        putJson(KEY_CURRENT_ORDER_LOCATION, location);
    }

    // endregion

    // region venues

    public void saveLocationsSummary(LocationsSummaryResponse response) {
        // The whole response is saved as JSON; null removes the cached copy.
        putJson(KEY_LOCATIONS_SUMMARY, response);
    }

    public void saveLocations(List<LocationSummary> locations) {
        // The list is stored as one JSON array of summaries.
        putJson(KEY_LOCATIONS, locations);
    }

    // endregion

    // region install and app state

    public TenantSettings loadTenantSettings() {
        // Null until settings have been saved at least once.
        return getJson(KEY_TENANT_SETTINGS, TenantSettings.class);
    }

    public void saveTenantSettings(TenantSettings settings) {
        putJson(KEY_TENANT_SETTINGS, settings);
    }

    public String getFcmToken() {
        // Null when no token has been stored.
        return preferences.getString(KEY_FCM_TOKEN, null);
    }

    public void setFcmToken(String token) {
        putString(KEY_FCM_TOKEN, token);
    }

    public String getStoredDeviceId() {
        // Null when no device id is stored under this key.
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    /**
     * The email and phone offered again on the login screen.
     */
    public String getSavedEmail() {
        return preferences.getString(KEY_SAVED_EMAIL, null);
    }

    public String getSavedPhone() {
        return preferences.getString(KEY_SAVED_PHONE, null);
    }

    /**
     * Empty when no code is kept.
     */
    public String getReferralCode() {
        return preferences.getString(KEY_REFERRAL_CODE, "");
    }

    public void saveReferralCode(String code) {
        // Null removes the key, so getReferralCode falls back to its empty default.
        putString(KEY_REFERRAL_CODE, code);
    }

    /**
     * Empty when no deep link is waiting.
     */
    public String getPendingDeepLink() {
        return preferences.getString(KEY_PENDING_DEEP_LINK, "");
    }

    public void saveDeepLinkCode(String code) {
        // Kept under its own key, apart from the pending deep link.
        putString(KEY_DEEP_LINK_CODE, code);
    }

    /**
     * On unless it has been switched off.
     */
    public boolean isDeepLinkingEnabled() {
        return preferences.getBoolean(KEY_DEEP_LINKING_ENABLED, true);
    }

    public void setSyncRequired(boolean required) {
        // Stored as a plain boolean; false is written, not removed.
        preferences.edit().putBoolean(KEY_SYNC_REQUIRED, required).apply();
    }

    /**
     * The menu filters last chosen, or null when none were saved.
     */
    public List<SelectedFilter> getSelectedFilters() {
        String json = preferences.getString(KEY_SELECTED_FILTERS, null);
        // The TypeToken carries the element type, so Gson builds SelectedFilter objects rather
        // than generic maps.
        return json == null ? null : gson.fromJson(json, new TypeToken<List<SelectedFilter>>() { }.getType());
    }

    public void saveSelectedFilters(List<SelectedFilter> filters) {
        putJson(KEY_SELECTED_FILTERS, filters);
    }

    /**
     * The way the user last paid, or null when none is stored.
     */
    public PaymentType getLastPaymentType() {
        String name = preferences.getString(KEY_LAST_PAYMENT_TYPE, null);
        // valueOf throws IllegalArgumentException when the stored name matches no PaymentType
        // constant, for example after a constant is renamed.
        return name == null ? null : PaymentType.valueOf(name);
    }

    public void setLastPaymentType(PaymentType type) {
        // Stored as the constant's name; null removes the entry.
        putString(KEY_LAST_PAYMENT_TYPE, type == null ? null : type.name());
    }

    // endregion

    private void putString(String key, String value) {
        // Null removes the key instead of storing anything, so every getter sees the same result
        // as if nothing had been saved.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    private void putJson(String key, Object value) {
        // Null skips Gson and removes the key; anything else is stored as its JSON text.
        putString(key, value == null ? null : gson.toJson(value));
    }

    private <T> T getJson(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // A missing key gives null without calling Gson; otherwise Gson rebuilds an object of the
        // given class from the stored text.
        return json == null ? null : gson.fromJson(json, type);
    }
}
