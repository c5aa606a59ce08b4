/*
 * Resolves feature flags from two layers: a process-wide override map filled at runtime and, when
 * a flag has no override, the matching getter on TenantSettingsManager. The map is static and
 * shared through the INSTANCE singleton, so set and clear affect every later read by every caller.
 * resolve checks the map first and then readFromConfig, while getOrDefault and contains look only
 * at the map. Each Flag records the Kotlin class of the value it is expected to hold: int for
 * MAX_FAVOURITES_COUNT and boolean for the rest.
 */
package app.checkout.support;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeatureFlags {

    /**
     * Singleton that gives access to the instance methods; the state itself lives in static
     * fields.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    // Values set at runtime take precedence over the configuration
    public static final Map<Flag, Object> values = new LinkedHashMap<>();

    /**
     * The override is cast to T unchecked, so a wrong T only fails later where the caller uses it.
     * A flag stored with a null value counts as missing and yields defaultValue.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T getOrDefault(Flag field, T defaultValue) {
        Object value = values.get(field);
        return value != null ? (T) value : defaultValue;
    }

    /**
     * True for any stored key, even one whose value is null, whereas getOrDefault and resolve
     * treat a null value as absent.
     */
    public static final boolean contains(Flag field) {
        return values.containsKey(field);
    }

    /**
     * The value is stored exactly as given, with no check against the flag's valueType, and it
     * replaces any earlier override.
     */
    public final void set(Flag field, Object value) {
        values.put(field, value);
    }

    /**
     * Removes every override, so resolve falls back to the configuration for all flags again.
     */
    public final void clear() {
        values.clear();
    }

    /**
     * Each of the 26 Flag constants has its own case that calls the matching TenantSettingsManager
     * getter and boxes the result. The default branch returning null is reached by no current
     * constant, and a null flag makes the switch throw NullPointerException.
     */
    public final Object readFromConfig(Flag flag, TenantSettingsManager configDataManager) {
        switch (flag) {
            case IS_OC1:
                return configDataManager.isOc1Enabled();
            case OFFLINE_CHECKIN_ENABLED:
                return configDataManager.isOfflineCheckinEnabled();
            case SECONDARY_CREDENTIALS_ENABLED:
                return configDataManager.isSecondaryCredentialsEnabled();
            case PHYSICAL_STAMPS_ENABLED:
                return configDataManager.isPhysicalStampsEnabled();
            case USE_JUDO_CARD_CHECK:
                return configDataManager.isJudoCardCheckEnabled();
            case PREORDER_ENABLED:
                return configDataManager.isPreOrderEnabled();
            case TIPPING_ENABLED:
                return configDataManager.isTippingEnabled();
            case IS_SQUARE_LOYALTY:
                return configDataManager.isSquareLoyaltyEnabled();
            case IS_PRODUCTION_PAYMENTS:
                return configDataManager.isProductionPayments();
            case MAX_FAVOURITES_COUNT:
                return configDataManager.getMaxFavouritesCount();
            case RECEIPT_ORDER_COMPLETED_ENABLED:
                return configDataManager.isOrderCompletedReceiptEnabled();
            case RECEIPT_USER_BILLED_ENABLED:
                return configDataManager.isReceiptUserBilledEnabled();
            case OTT_ENABLED:
                return configDataManager.isOttEnabled();
            case OTT_NFC_ENABLED:
                return configDataManager.isOttNfcEnabled();
            case OTT_LOCATION_VALIDATION_ENABLED:
                return configDataManager.isOttLocationValidationEnabled();
            case PBB_ENABLED:
                return configDataManager.isPbbEnabled();
            case PAT_ENABLED:
                return configDataManager.isPatEnabled();
            case PAT_NFC_ENABLED:
                return configDataManager.isPatNfcEnabled();
            case PAT_LOCATION_VALIDATION_ENABLED:
                return configDataManager.isPatLocationValidationEnabled();
            case GPAY_ENABLED:
                return configDataManager.isGpayEnabled();
            case BILL_SPLITTING_BY_ITEM:
                return configDataManager.isBillSplittingByItemEnabled();
            case BILL_SPLITTING_BY_PERCENTAGE:
                return configDataManager.isBillSplittingByPercentageEnabled();
            case LOCATIONS_MULTI_ENABLED:
                return configDataManager.areMultipleLocationsEnabled();
            case MPO_ENABLED:
                return configDataManager.isOrderToTableMultiPartEnabled();
            case DEVICE_UNIQUENESS:
                return configDataManager.isUniqueDeviceVerificationEnabled();
            case TIMESLOTS_ENABLED:
                return configDataManager.isTimeSlotsEnabled();
            default:
                return null;
        }
    }

    /**
     * Example: after set(TIPPING_ENABLED, false), this returns false without touching
     * configDataManager; after clear(), it returns configDataManager.isTippingEnabled(). The
     * configuration is consulted only when no non-null override exists.
     */
    public final Object resolve(Flag field, TenantSettingsManager configDataManager) {
        Object value = values.get(field);
        return value == null ? INSTANCE.readFromConfig(field, configDataManager) : value;
    }

    /**
     * Nothing in this class checks stored or configured values against valueType; the field only
     * describes what each flag should hold.
     */
    public enum Flag {
        IS_OC1(Reflection.getOrCreateKotlinClass(boolean.class)),
        OFFLINE_CHECKIN_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        SECONDARY_CREDENTIALS_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        PHYSICAL_STAMPS_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        USE_JUDO_CARD_CHECK(Reflection.getOrCreateKotlinClass(boolean.class)),
        PREORDER_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        TIPPING_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        IS_SQUARE_LOYALTY(Reflection.getOrCreateKotlinClass(boolean.class)),
        IS_PRODUCTION_PAYMENTS(Reflection.getOrCreateKotlinClass(boolean.class)),
        MAX_FAVOURITES_COUNT(Reflection.getOrCreateKotlinClass(int.class)),
        RECEIPT_ORDER_COMPLETED_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        RECEIPT_USER_BILLED_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        OTT_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        OTT_NFC_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        OTT_LOCATION_VALIDATION_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        PBB_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        PAT_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        PAT_NFC_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        PAT_LOCATION_VALIDATION_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        GPAY_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        BILL_SPLITTING_BY_ITEM(Reflection.getOrCreateKotlinClass(boolean.class)),
        BILL_SPLITTING_BY_PERCENTAGE(Reflection.getOrCreateKotlinClass(boolean.class)),
        LOCATIONS_MULTI_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        MPO_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        TIMESLOTS_ENABLED(Reflection.getOrCreateKotlinClass(boolean.class)),
        DEVICE_UNIQUENESS(Reflection.getOrCreateKotlinClass(boolean.class));

        public final KClass<? extends Object> valueType;

        Flag(KClass<? extends Object> valueType) {
            this.valueType = valueType;
        }

        public final KClass<? extends Object> getValueType() {
            return valueType;
        }
    }
}
