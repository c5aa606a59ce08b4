/*
 * Answers app and checkout configuration questions by combining three sources: feature flags,
 * server-fetched tenant settings and build resources read through the resource manager.
 * Tenant-wide settings are restored from storage at construction, then replaced and persisted by
 * refreshTenantSettings through setTenantSettings. subscribeToLocation fetches per-location
 * settings into a LocationSession, which getCurrentSettings prefers over the tenant-wide copy.
 * Many boolean getters let a present feature flag win outright and otherwise read the current
 * settings, usually treating any missing level as disabled or zero. Environment, PaymentsProvider
 * and PaymentsMode parse resource strings case-insensitively and fall back to a fixed constant.
 */
package app.checkout.support;

import android.annotation.SuppressLint;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.FeatureFlags.Flag;
import app.ui.base.optional.DisposeAction;
import app.util.format.AppNameFormatter;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;
import com.ssmctech.peppersdk.model.settings.TenantSettings;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class TenantSettingsManager {

    /**
     * Source of build resources such as the tenant id, environment, payment keys and integer
     * defaults, as opposed to server settings.
     */
    public final AppResources resourceManager;
    /**
     * Used only by refreshTenantSettings and subscribeToLocation, both keyed on getTenantId().
     */
    public final PepperRepository sdkHelper;
    /**
     * Read once in the constructor and written by setTenantSettings, so a refresh survives a
     * restart.
     */
    public final StorageHelper storageHelper;

    /**
     * Tenant-wide settings; may be null until storage or a refresh supplies them, which is why the
     * getters null-check getCurrentSettings().
     */
    public TenantSettings tenantSettings;
    /**
     * Per-location settings plus the disposable that ends them; null until a location fetch
     * succeeds, and again after a clear callback runs.
     */
    public LocationSession session;

    /**
     * Immutable record of one location's settings; subscribeToLocation replaces the whole object
     * rather than changing its fields.
     */
    public static final class LocationSession {
        public final String locationId;
        public final TenantSettings settings;
        public final Disposable disposable;

        public LocationSession(String locationId, TenantSettings settings, Disposable disposer) {
            this.locationId = locationId;
            this.settings = settings;
            this.disposable = disposer;
        }

        public final Disposable getDisposable() {
            return disposable;
        }

        public final String getLocationId() {
            return locationId;
        }

        public final TenantSettings getSettings() {
            return settings;
        }
    }

    /**
     * Build environment; only PROD and BETA exist, and getTemplateUrl and getBaseUrl switch on
     * BETA alone.
     */
    public enum Environment {

        PROD("PRODUCTION"),
        BETA("BETA");

        public final String value;

        private Environment(String value) {
            this.value = value;
        }


        public static final class EnvironmentParser {

            public final Environment parse(String environment) {
                Environment environmentValue = null;
                // Case-insensitive match against each constant's value; no match, including a null
                // input, falls back to BETA. For example "production" gives PROD and "staging"
                // gives BETA.
                for (Environment env : values()) {
                    if (StringsKt.equals(env.value, environment, true)) {
                        environmentValue = env;
                        break;
                    }
                }

                return environmentValue == null ? BETA : environmentValue;
            }
        }

        /**
         * Shared stateless parser instance used by getEnvironment.
         */
        public static final EnvironmentParser parser = new EnvironmentParser();
    }

    public TenantSettingsManager(AppResources resourceManager, PepperRepository sdkHelper, StorageHelper storageHelper) {
        this.resourceManager = resourceManager;
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;

        // Restores the last persisted tenant settings so the getters can answer before any
        // refresh; the location session starts null.
        tenantSettings = storageHelper.loadTenantSettings();
    }

    /**
     * Static bridges that the inner callbacks use to update this manager; applySettings also
     * persists, because it goes through setTenantSettings.
     */
    public static final void applySettings(TenantSettingsManager manager, TenantSettings settings) {
        manager.setTenantSettings(settings);
    }

    /**
     * Accepts null, which is how ClearSessionOnDispose and ClearSessionOnCancel end a location
     * session.
     */
    public static final void setSession(TenantSettingsManager manager, LocationSession session) {
        manager.session = session;
    }

    public final String getTenantId() {
        // The tenant id comes from build resources, not from server settings.
        String string = resourceManager.getString(R.string.tenantId);
        return string;
    }

    public final boolean areMultipleLocationsEnabled() {
        final FeatureFlags.Flag multiple = FeatureFlags.Flag.LOCATIONS_MULTI_ENABLED;
        // Flag-override pattern repeated by many getters below: a present flag wins outright, even
        // when its value is false. Only an absent flag falls through to the current settings, and
        // with no settings the answer is false.
        return FeatureFlags.contains(multiple)
                ? FeatureFlags.getOrDefault(multiple, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isMultipleLocationsEnabled();
    }

    public final boolean isCopyrightShown() {
        return getCurrentSettings() == null || getCurrentSettings().getAppSettings() == null || getCurrentSettings().getAppSettings().getShowCopyright() == null ? true : getCurrentSettings().getAppSettings().getShowCopyright();
    }

    public final boolean isIdentityEmailAuthEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isIdentityEmailAuthEnabled();
    }

    public final boolean isIdentityPhoneAuthEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isIdentityPhoneAuthEnabled();
    }

    public final boolean isLoyaltyEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isLoyaltyEnabled();
    }

    public final boolean isPatEnabled() {
        final Flag pat = Flag.PAT_ENABLED;
        return FeatureFlags.contains(pat)
                ? FeatureFlags.getOrDefault(pat, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isPATEnabled();
    }

    public final boolean isPbbEnabled() {
        final Flag pbb = FeatureFlags.Flag.PBB_ENABLED;
        return FeatureFlags.contains(pbb)
                ? FeatureFlags.getOrDefault(pbb, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isPBBEnabled();
    }

    public final boolean isPhysicalStampsEnabled() {
        final Flag physical = Flag.PHYSICAL_STAMPS_ENABLED;
        return FeatureFlags.contains(physical)
                ? FeatureFlags.getOrDefault(physical, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isPhysicalStampsEnabled();
    }

    public final boolean isCategoryGroupsShown() {
        // Unlike isCopyrightShown, a missing value here means hidden; the Boolean is unboxed only
        // after its null check.
        return getCurrentSettings() != null && getCurrentSettings().getAppSettings() != null && getCurrentSettings().getAppSettings().getShowCategoryGroups() != null ? getCurrentSettings().getAppSettings().getShowCategoryGroups() : false;
    }

    public final boolean isPatNfcEnabled() {
        final Flag nfc = Flag.PAT_NFC_ENABLED;
        // Without a flag, reads the nested pay-at-table settings; a missing outer or inner level
        // gives false.
        return FeatureFlags.contains(nfc)
                ? FeatureFlags.getOrDefault(nfc, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().getPayAtTableSettings() == null ? false : getCurrentSettings().getPayAtTableSettings().isNfcEnabled();
    }

    public final boolean isPayAtPosEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isPayAtPosEnabled();
    }

    public final boolean isAgeRequestEnabled() {
        return getCurrentSettings() == null || getCurrentSettings().getAppSettings() == null ? false : getCurrentSettings().getAppSettings().isAgeRequestEnabled();
    }

    public final boolean isPreOrderEnabled() {
        final Flag prorder = Flag.PREORDER_ENABLED;
        return FeatureFlags.contains(prorder)
                ? FeatureFlags.getOrDefault(prorder, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isPreOrderEnabled();
    }

    public final boolean isPhoneNumberCaptureForPreOrderEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().shouldCapturePhoneNumberForPreOrder();
    }

    public final int getPreOrderReadyPeriodStart() {
        // Ready-period values come from pre-order settings and fall back to 0 when either settings
        // level is missing; the end and padding getters below follow the same rule.
        return getCurrentSettings() == null || getCurrentSettings().getPreOrderSettings() == null ? 0 : getCurrentSettings().getPreOrderSettings().getReadyPeriodStart();
    }

    public final int getPreOrderReadyPeriodEnd() {
        return getCurrentSettings() == null || getCurrentSettings().getPreOrderSettings() == null ? 0 : getCurrentSettings().getPreOrderSettings().getReadyPeriodEnd();
    }

    public final int getPreOrderReadyPeriodPadding() {
        return getCurrentSettings() == null || getCurrentSettings().getPreOrderSettings() == null ? 0 : getCurrentSettings().getPreOrderSettings().getReadyPeriodPadding();
    }

    public final boolean isUniqueDeviceVerificationEnabled() {
        final Flag verification = Flag.DEVICE_UNIQUENESS;

        return FeatureFlags.contains(verification)
                ? FeatureFlags.getOrDefault(verification, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isUniqueDeviceVerificationEnabled();
    }

    public final boolean isSquareLoyaltyEnabled() {
        final Flag square = Flag.IS_SQUARE_LOYALTY;
        return FeatureFlags.contains(square)
                ? FeatureFlags.getOrDefault(square, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isSquareLoyalty();
    }

    public final boolean isSecondaryCredentialsEnabled() {
        final FeatureFlags.Flag secondaryCredentials = Flag.SECONDARY_CREDENTIALS_ENABLED;

        return FeatureFlags.contains(secondaryCredentials)
                ? FeatureFlags.getOrDefault(secondaryCredentials, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isSecondaryCredentialsEnabled();
    }

    public final boolean hasRegistrationMinimumAge() {
        // True only when app settings carry a minimum age; getRegistrationMinimumAge relies on
        // this check and returns -1 otherwise.
        return getCurrentSettings() == null || getCurrentSettings().getAppSettings() == null ? false : getCurrentSettings().getAppSettings().getRegistrationMinimumAge() != null;
    }

    public final int getRegistrationMinimumAge() {
        // -1 marks that no minimum age is set. For example a configured 18 returns 18, while
        // missing app settings return -1.
        return hasRegistrationMinimumAge() ?
                getCurrentSettings() == null || getCurrentSettings().getAppSettings() == null || getCurrentSettings().getAppSettings().getRegistrationMinimumAge() == null
                        ? -1
                        : getCurrentSettings().getAppSettings().getRegistrationMinimumAge()
                : -1;
    }

    public final boolean isReferralEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isReferralEnabled();
    }

    public final int getReferralStampsPerReferee() {
        // Gives 0 when referral settings are absent, so no error is raised.
        return getCurrentSettings() == null || getCurrentSettings().getReferralSettings() == null ? 0 : getCurrentSettings().getReferralSettings().getStampsPerReferee();
    }

    @SuppressLint("StringFormatMatches")
    public final String getReferralMessage(int stampsCount) {
        // Argument order must match the placeholders of referral_message: stamp count, then app
        // display name, then URL scheme, each passed through AppNameFormatter.
        String string = resourceManager.getString(R.string.referral_message,
                AppNameFormatter.format(stampsCount),
                AppNameFormatter.format(getAppDisplayName()),
                AppNameFormatter.format(getAppUrlScheme()));

        return string;
    }

    public final boolean isInAppReviewPromptsEnabled() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isInAppReviewPromptsEnabled();
    }

    public final boolean isTippingEnabled() {
        final FeatureFlags.Flag tipping = Flag.TIPPING_ENABLED;

        return FeatureFlags.contains(tipping)
                ? FeatureFlags.getOrDefault(tipping, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isTippingEnabled();
    }

    public final int getTippingDefaultValue() {
        // Tipping default, scheme and values fall back independently when tipping settings are
        // missing: to 0, to null and to an empty list.
        return getCurrentSettings() == null || getCurrentSettings().getTippingSettings() == null ? 0 : getCurrentSettings().getTippingSettings().getDefaultValue();
    }

    public final String getTippingScheme() {
        return getCurrentSettings() == null || getCurrentSettings().getTippingSettings() == null ? null : getCurrentSettings().getTippingSettings().getScheme();
    }

    public final List<Double> getTippingValues() {
        List<Double> values;

        // Gives an empty list rather than null, so callers can iterate without a check.
        if (getCurrentSettings() != null && getCurrentSettings().getTippingSettings() != null && getCurrentSettings().getTippingSettings().getValues() != null)
            values = getCurrentSettings().getTippingSettings().getValues();
        else
            values = CollectionsKt.emptyList();

        return values;
    }

    public final boolean isTimeSlotsEnabled() {
        final FeatureFlags.Flag timeSlots = Flag.TIMESLOTS_ENABLED;

        return FeatureFlags.contains(timeSlots)
                ? FeatureFlags.getOrDefault(timeSlots, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isTimeSlotsEnabled();
    }

    public final boolean isBillSplittingByItemEnabled() {
        final FeatureFlags.Flag itemSplitting = Flag.BILL_SPLITTING_BY_ITEM;
        return FeatureFlags.contains(itemSplitting)
                ? FeatureFlags.getOrDefault(itemSplitting, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isBillSplittingByItemEnabled();
    }

    public final boolean isBillSplittingByPercentageEnabled() {
        final FeatureFlags.Flag percentageSplitting = FeatureFlags.Flag.BILL_SPLITTING_BY_PERCENTAGE;
        return FeatureFlags.contains(percentageSplitting)
                ? FeatureFlags.getOrDefault(percentageSplitting, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isBillSplittingByPercentageEnabled();
    }

    public final boolean isReceiptUserBilledEnabled() {
        final FeatureFlags.Flag receiptUserBilledEnabled = Flag.RECEIPT_USER_BILLED_ENABLED;
        // Without a flag, every level must be present: action notification settings, the
        // user-billed settings and their email switch. Any missing level gives false.
        return FeatureFlags.contains(receiptUserBilledEnabled)
                ? FeatureFlags.getOrDefault(receiptUserBilledEnabled, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getActionNotificationsSettings() != null
                && getCurrentSettings().getActionNotificationsSettings().getOrderUserBilledSettings() != null
                && getCurrentSettings().getActionNotificationsSettings().getOrderUserBilledSettings().isEmail();
    }

    public final boolean isOrderCompletedReceiptEnabled() {
        final FeatureFlags.Flag receiptOrderCompleted = Flag.RECEIPT_ORDER_COMPLETED_ENABLED;
        // Uses the same chain as isReceiptUserBilledEnabled, but reads the order-completed
        // notification's email switch.
        return FeatureFlags.contains(receiptOrderCompleted)
                ? FeatureFlags.getOrDefault(receiptOrderCompleted, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getActionNotificationsSettings() != null
                && getCurrentSettings().getActionNotificationsSettings().getOrderCompletedSettings() != null
                && getCurrentSettings().getActionNotificationsSettings().getOrderCompletedSettings().isEmail();
    }

    public final boolean isAsapOrderingAvailable() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isAsapOrderingAvailable();
    }

    public final boolean isOrderingAvailable() {
        return getCurrentSettings() == null ? false : getCurrentSettings().isOrderingAvailable();
    }

    public final boolean isOfflineCheckinEnabled() {
        final FeatureFlags.Flag offlineCheckin = Flag.OFFLINE_CHECKIN_ENABLED;
        return FeatureFlags.contains(offlineCheckin)
                ? FeatureFlags.getOrDefault(offlineCheckin, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isOfflineCheckinEnabled();
    }

    public final boolean isRecentOrdersShown() {
        // Like isCopyrightShown, defaults to true when any level or the value itself is missing.
        return (getCurrentSettings() == null || getCurrentSettings().getAppSettings() == null || getCurrentSettings().getAppSettings().getShowRecentOrders() == null) ? true : getCurrentSettings().getAppSettings().getShowRecentOrders();
    }

    public final int getMaxFavouritesCount() {
        final FeatureFlags.Flag maxFavourites = Flag.MAX_FAVOURITES_COUNT;
        // The flag value is cast to int with 16 as its default. Without a flag, a resource of 0
        // also means 16: a resource of 12 gives 12, a resource of 0 gives 16.
        return FeatureFlags.contains(maxFavourites)
                ? (int) FeatureFlags.getOrDefault(maxFavourites, 16)
                : resourceManager.getInteger(R.integer.locations_maxFavouritesCount) == 0 ? 16 : resourceManager.getInteger(R.integer.locations_maxFavouritesCount);
    }

    public final String getSquareLocationId() {
        return getCurrentSettings() == null ? null : getCurrentSettings().getSquareLocationId();
    }

    // Settings loaded for the current location take precedence over the tenant-wide ones.
    public final TenantSettings getCurrentSettings() {
        // A session whose settings are null falls back to the tenant-wide ones. Both may be null,
        // so callers must null-check the result.
        return session != null && session.getSettings() != null ? session.getSettings() : tenantSettings;
    }

    public final Environment getEnvironment() {
        // Environment text from resources that matches neither constant resolves to BETA through
        // the parser.
        return Environment.parser.parse(resourceManager.getString(R.string.environment));
    }

    public final boolean isProductionPayments() {
        final Flag prodPayments = Flag.IS_PRODUCTION_PAYMENTS;
        // Unlike the server-backed getters, the fallback here is the build's payments_production
        // boolean resource.
        return FeatureFlags.contains(prodPayments)
                ? (boolean) FeatureFlags.getOrDefault(prodPayments, false)
                : resourceManager.getBoolean(R.bool.payments_production);
    }

    public final int getTopupAmountDefault() {
        // Top-up amounts come only from integer resources; no flag or server setting changes them.
        return resourceManager.getInteger(R.integer.payments_topupAmountDefault);
    }

    public final int getTopupAmountAlternative() {
        return resourceManager.getInteger(R.integer.payments_topupAmountAlternative);
    }

    public final String getAppUrlScheme() {
        String string = resourceManager.getString(R.string.app_appURLScheme);
        return string;
    }

    public final String getAppDisplayName() {
        String string = resourceManager.getString(R.string.app_displayName);
        return string;
    }

    public final String getApplicationId() {
        String string = resourceManager.getString(R.string.applicationid);
        return string;
    }

    public final String getRegionPhoneNumberRegion() {
        String string = resourceManager.getString(R.string.region_phoneNumberRegion);
        return string;
    }

    public final String getRegionCurrencyCode() {
        String string = resourceManager.getString(R.string.region_currencyCode);
        return string;
    }

    public final boolean isOttEnabled() {
        final Flag ottEnabled = Flag.OTT_ENABLED;
        return FeatureFlags.contains(ottEnabled)
                ? FeatureFlags.getOrDefault(ottEnabled, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isOTTEnabled();
    }

    public final boolean isOttLocationValidationEnabled() {
        final Flag verification = Flag.OTT_LOCATION_VALIDATION_ENABLED;
        // Without a flag, reads the order-to-table location-range switch; missing settings at
        // either level give false.
        return FeatureFlags.contains(verification)
                ? FeatureFlags.getOrDefault(verification, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getOrderToTableSettings() != null
                && getCurrentSettings().getOrderToTableSettings().isLimitLocationRange();
    }

    public final boolean isDiscountCheapestProductEnabled() {
        // Build resource only, with no flag override.
        return resourceManager.getBoolean(R.bool.preorder_discountCheapestProduct);
    }

    public final boolean isOttNfcEnabled() {
        final Flag ottNfc = Flag.OTT_NFC_ENABLED;
        return FeatureFlags.contains(ottNfc)
                ? FeatureFlags.getOrDefault(ottNfc, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getOrderToTableSettings() != null
                && getCurrentSettings().getOrderToTableSettings().isNfcEnabled();
    }

    public final boolean isOrderToTableMultiPartEnabled() {
        final Flag multi = Flag.MPO_ENABLED;
        // Multi-part ordering uses the flag first, then the order-to-table settings, with false
        // for a missing level.
        return FeatureFlags.contains(multi)
                ? FeatureFlags.getOrDefault(multi, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getOrderToTableSettings() != null
                && getCurrentSettings().getOrderToTableSettings().isMultiPartEnabled();
    }

    public final String getTemplateUrl() {
        String str;
        // Only BETA picks the beta template; PROD, the only other constant, picks the production
        // one.
        if (getEnvironment() == Environment.BETA)
            str = resourceManager.getString(R.string.v4_template_url_beta);
        else
            str = resourceManager.getString(R.string.v4_template_url_prod);

        return str;
    }

    /**
     * The backend's base URL for the build's environment, chosen like getTemplateUrl: only BETA
     * selects the beta URL. Null when the build has no such resource.
     */
    public final String getBaseUrl() {
        return getEnvironment() == Environment.BETA
                ? resourceManager.getStringByName("api_url_beta")
                : resourceManager.getStringByName("api_url_prod");
    }

    public final void setTenantSettings(TenantSettings tenantSettings) {
        // Memory is updated first, then storage, so the next constructor restores this value. An
        // active location session still overrides it in getCurrentSettings.
        this.tenantSettings = tenantSettings;
        storageHelper.saveTenantSettings(tenantSettings);
    }

    public final Completable refreshTenantSettings() {
        // Lazy: nothing is fetched until the Completable is subscribed. On success the settings
        // are applied and persisted before completion; on error the stored settings stay
        // unchanged.
        Completable completable = sdkHelper.fetchTenantSettings(getTenantId()).doOnSuccess(new Consumer<TenantSettings>()
        {
            @Override
            public final void accept(TenantSettings it) {
                TenantSettings tenantSettings = it;
                applySettings(TenantSettingsManager.this, tenantSettings);
            }
        }).ignoreElement();
        return completable;
    }

    // When the location is already loaded, its settings are kept and only the disposer is renewed.
    public final Pair<Completable, Disposable> subscribeToLocation(final String locationId) {
      Pair<Completable, Disposable> result;
      // Read once into a local, so the comparison and the reuse below see the same session object.
      LocationSession current = session;

      if (current != null && Intrinsics.areEqual(current.getLocationId(), locationId)) {
         // Disposed before the new session is assigned, so if disposing clears the session, the
         // replacement stored on the next lines is not lost.
         current.getDisposable().dispose();
         ClearSessionOnCancel clearSessionOnCancel = new ClearSessionOnCancel();
         DisposeAction disposer = new DisposeAction(clearSessionOnCancel);
         session = new TenantSettingsManager.LocationSession(current.getLocationId(), current.getSettings(), disposer);
         // The location is already loaded, so the Completable completes at once without a fetch.
         // The caller gets the new DisposeAction, which is also the session's disposable.
         result = TuplesKt.to(Completable.complete(), disposer);
      } else {

         ClearSessionOnDispose clearSessionOnDispose = new ClearSessionOnDispose();
         DisposeAction disposer = new DisposeAction(clearSessionOnDispose);
         final CompositeDisposable disposables = new CompositeDisposable();
         // From here the composite holds the clear callback's disposer, and after subscription
         // also the fetch's own subscription.
         disposables.add(disposer);

         // Adds the upstream subscription to the composite on subscribe. If the composite was
         // already disposed, RxJava disposes the added subscription at once, so the fetch is
         // cancelled.
         DisposableCollector<Object> disposeOnError = new DisposableCollector<>(disposables);
         Completable completable = sdkHelper.fetchTenantSettingsFor(getTenantId(), locationId).doOnSuccess(new Consumer<TenantSettings>()
         {
            @Override
            public final void accept(TenantSettings it) {
               // The session is replaced only on success; until then the previous session and its
               // settings stay current. It stores the composite, so a later dispose of the
               // session's disposable, as in the same-location branch, reaches the clear
               // callback's disposer too.
               TenantSettingsManager.this.session = new TenantSettingsManager.LocationSession(locationId, it, disposables);
            }
         }).doOnSubscribe(disposeOnError).ignoreElement();

         // The caller receives the composite held by the session, so disposing it also cancels a
         // pending fetch.
         result = TuplesKt.to(completable, disposables);
      }

      return result;
   }

    public final String getJudoId() {
        String judoId = resourceManager.getStringByName("payments_judo_id");
        // Removes every hyphen, for example "ab-12-cd" becomes "ab12cd"; a missing resource stays
        // null.
        return judoId == null ? null : new Regex("-").replace(judoId, "");
    }

    public final String getStripePublishableKey() {
        return resourceManager.getStringByName("payments_stripe_publishableKey");
    }

    public final String getSquareApplicationId() {
        return resourceManager.getStringByName("payments_square_applicationId");
    }

    public final String getJudoClientToken() {
        return resourceManager.getStringByName("payments_judo_clientToken");
    }

    public final String getJudoClientSecret() {
        return resourceManager.getStringByName("payments_judo_clientSecret");
    }

    public final String getFeedbackEmail() {
        String string = resourceManager.getString(R.string.feedback_email);
        return string;
    }

    public final boolean isJudoCardCheckEnabled() {
        // Flag override first, otherwise the server's card-check support.
        final Flag judoCardCheck = Flag.USE_JUDO_CARD_CHECK;;
        return FeatureFlags.contains(judoCardCheck)
                ? FeatureFlags.getOrDefault(judoCardCheck, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isCardCheckSupported();
    }

    public final boolean isGpayEnabled() {
        // The gpay_enabled resource gates everything: when it is false the result is false, even
        // if a flag says true. Otherwise the usual flag-then-settings order applies.
        return resourceManager.getBoolean(R.bool.gpay_enabled) ? FeatureFlags.contains(Flag.GPAY_ENABLED)
                ? FeatureFlags.getOrDefault(Flag.GPAY_ENABLED, false)
                : getCurrentSettings() != null && getCurrentSettings().isGooglePayEnabled() : false;
    }

    public final boolean isVisaSupportedForGpay() {
        // Supported card networks come only from named boolean resources.
        return resourceManager.getBooleanByName("gpay_supportedNetworksVisa");
    }

    public final boolean isMastercardSupportedForGpay() {
        return resourceManager.getBooleanByName("gpay_supportedNetworksMastercard");
    }

    public final boolean isAmexSupportedForGpay() {
        return resourceManager.getBooleanByName("gpay_supportedNetworksAmex");
    }

    public final String getGpayMerchantTitle() {
        return resourceManager.getStringByName("gpay_merchantTitle");
    }

    /**
     * Comes from the server Torbetix settings, unlike getGpayMerchantId, which reads app
     * resources.
     */
    public final String getGooglePayMerchantId() {
        return getCurrentSettings() != null && getCurrentSettings().getTorbetixSettings() != null ? getCurrentSettings().getTorbetixSettings().getGooglePayMerchantId() : null;
    }

    public final String getGpayCountryCode() {
        return resourceManager.getStringByName("gpay_countryCode");
    }

    public final String getGpayMerchantId() {
        return resourceManager.getStringByName("gpay_merchantId");
    }

    public final PaymentsProvider getPaymentsProvider() {
        // Provider and mode are parsed from build resources; unmatched text gives UNDEFINED rather
        // than null.
        return PaymentsProvider.parser.parse(resourceManager.getString(R.string.payments_provider));
    }

    public final PaymentsMode getPaymentsMode() {
        return PaymentsMode.parser.parse(resourceManager.getString(R.string.payments_mode));
    }

    public final String getTorbetixMerchantId() {
        // Null when the settings or their Torbetix settings are absent.
        return getCurrentSettings() != null && getCurrentSettings().getTorbetixSettings() != null ? getCurrentSettings().getTorbetixSettings().getMerchantId() : null;
    }

    public final PayAtTableSettings.RetrievalBy getPayAtTableRetrievalBy() {
        // Defaults to TABLE when the settings, the pay-at-table settings or the retrieval mode is
        // missing.
        return getCurrentSettings() == null || getCurrentSettings().getPayAtTableSettings() == null || getCurrentSettings().getPayAtTableSettings().getRetrievalBy() == null ? PayAtTableSettings.RetrievalBy.TABLE : getCurrentSettings().getPayAtTableSettings().getRetrievalBy();
    }

    public final boolean isOc1Enabled() {
        final Flag oc = Flag.IS_OC1;
        return FeatureFlags.contains(oc)
                ? FeatureFlags.getOrDefault(oc, false)
                : getCurrentSettings() == null ? false : getCurrentSettings().isOC1();
    }

    public final boolean isPatLocationValidationEnabled() {
        final Flag verification = Flag.PAT_LOCATION_VALIDATION_ENABLED;
        // Without a flag, reads the pay-at-table location-range switch, with false for any missing
        // level.
        return FeatureFlags.contains(verification)
                ? FeatureFlags.getOrDefault(verification, false)
                : getCurrentSettings() != null
                && getCurrentSettings().getPayAtTableSettings() != null
                && getCurrentSettings().getPayAtTableSettings().isLimitLocationRange();
    }

    /**
     * Provider names as they appear in the payments_provider resource; UNDEFINED is the parser's
     * fallback.
     */
    public enum PaymentsProvider {
        UNDEFINED(""),
        TALRONO("TALRONO"),
        BRAINTREE("BRAINTREE"),
        SQUARE("SQUARE"),
        STRIPE("STRIPE"),
        TORBETIX("TORBETIX");

        public final String value;

        private PaymentsProvider(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }

        public static final class PaymentsProviderParser {

            public final PaymentsProvider parse(String paymentProvider) {
                PaymentsProvider paymentsProvider = null;
                // Case-insensitive search over all constants; the first match wins and no match
                // yields UNDEFINED. For example "stripe" gives STRIPE.
                for (PaymentsProvider provider : values()) {
                    if (StringsKt.equals(provider.getValue(), paymentProvider, true)) {
                        paymentsProvider = provider;
                        break;
                    }
                }

                return paymentsProvider == null ? UNDEFINED : paymentsProvider;
            }
        }

        public static final PaymentsProviderParser parser = new PaymentsProviderParser();

    }

    /**
     * Modes from the payments_mode resource, parsed the same way as PaymentsProvider, with
     * UNDEFINED as the fallback.
     */
    public static enum PaymentsMode {
        UNDEFINED(""), PREPAY("PREPAY"), PAYATPOS("PAYATPOS"), PAYG("PAYG");

        public final String value;

        private PaymentsMode(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        public static final class PaymentsModeParser {

            public final PaymentsMode parse(String newMode) {
                PaymentsMode paymentsMode = null;
                for (PaymentsMode mode : values()) {
                    if (StringsKt.equals(mode.getValue(), newMode, true)) {
                        paymentsMode = mode;
                        break;
                    }
                }

                return paymentsMode == null ? UNDEFINED : paymentsMode;
            }
        }

        public static final PaymentsModeParser parser = new PaymentsModeParser();

    }

    /**
     * Callback handed to the DisposeAction created for a freshly fetched location. It clears
     * whichever session is current when invoked, not only the one it was created for.
     */
    private class ClearSessionOnDispose implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            setSession(TenantSettingsManager.this, null);
            // Returning Unit meets the Kotlin Function0 contract; the value carries no
            // information.
            return Unit.INSTANCE;
        }

    }

    /**
     * Same effect as ClearSessionOnDispose; used for the disposer that replaces the one on an
     * already loaded location.
     */
    private class ClearSessionOnCancel implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            setSession(TenantSettingsManager.this, null);
            return Unit.INSTANCE;
        }

    }
}
