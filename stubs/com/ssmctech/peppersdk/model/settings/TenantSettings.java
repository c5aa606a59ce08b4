// Stand-in for the backend SDK's tenant settings model (com.ssmctech.peppersdk.model.settings):
// the feature switches and sub-settings the server returns for a tenant or for one of its
// locations. Plain Gson data: the in-memory backend reads it from its seed file (or builds it with
// the setters) and the app persists it through Gson.
package com.ssmctech.peppersdk.model.settings;

import java.util.List;

public class TenantSettings {

    private AppSettings appSettings;
    private PayAtTableSettings payAtTable;
    private OrderToTableSettings orderToTable;
    private PreOrderSettings preOrder;
    private ReferralSettings referral;
    private TippingSettings tipping;
    private ActionNotificationsSettings actionNotifications;
    private TorbetixSettings torbetix;
    private String squareLocationId;

    private boolean multipleLocationsEnabled;
    private boolean identityEmailAuthEnabled;
    private boolean identityPhoneAuthEnabled;
    private boolean loyaltyEnabled;
    private boolean patEnabled;
    private boolean pbbEnabled;
    private boolean physicalStampsEnabled;
    private boolean payAtPosEnabled;
    private boolean preOrderEnabled;
    private boolean capturePhoneNumberForPreOrder;
    private boolean uniqueDeviceVerificationEnabled;
    private boolean squareLoyalty;
    private boolean secondaryCredentialsEnabled;
    private boolean referralEnabled;
    private boolean inAppReviewPromptsEnabled;
    private boolean tippingEnabled;
    private boolean timeSlotsEnabled;
    private boolean billSplittingByItemEnabled;
    private boolean billSplittingByPercentageEnabled;
    private boolean asapOrderingAvailable;
    private boolean orderingAvailable;
    private boolean offlineCheckinEnabled;
    private boolean ottEnabled;
    private boolean cardCheckSupported;
    private boolean googlePayEnabled;
    private boolean oc1;

    public TenantSettings() {
    }

    public AppSettings getAppSettings() { return appSettings; }
    public void setAppSettings(AppSettings appSettings) { this.appSettings = appSettings; }

    public PayAtTableSettings getPayAtTableSettings() { return payAtTable; }
    public void setPayAtTableSettings(PayAtTableSettings payAtTable) { this.payAtTable = payAtTable; }

    public OrderToTableSettings getOrderToTableSettings() { return orderToTable; }
    public void setOrderToTableSettings(OrderToTableSettings orderToTable) { this.orderToTable = orderToTable; }

    public PreOrderSettings getPreOrderSettings() { return preOrder; }
    public void setPreOrderSettings(PreOrderSettings preOrder) { this.preOrder = preOrder; }

    public ReferralSettings getReferralSettings() { return referral; }
    public void setReferralSettings(ReferralSettings referral) { this.referral = referral; }

    public TippingSettings getTippingSettings() { return tipping; }
    public void setTippingSettings(TippingSettings tipping) { this.tipping = tipping; }

    public ActionNotificationsSettings getActionNotificationsSettings() { return actionNotifications; }
    public void setActionNotificationsSettings(ActionNotificationsSettings actionNotifications) { this.actionNotifications = actionNotifications; }

    public TorbetixSettings getTorbetixSettings() { return torbetix; }
    public void setTorbetixSettings(TorbetixSettings torbetix) { this.torbetix = torbetix; }

    public String getSquareLocationId() { return squareLocationId; }
    public void setSquareLocationId(String squareLocationId) { this.squareLocationId = squareLocationId; }

    public boolean isMultipleLocationsEnabled() { return multipleLocationsEnabled; }
    public void setMultipleLocationsEnabled(boolean value) { this.multipleLocationsEnabled = value; }

    public boolean isIdentityEmailAuthEnabled() { return identityEmailAuthEnabled; }
    public void setIdentityEmailAuthEnabled(boolean value) { this.identityEmailAuthEnabled = value; }

    public boolean isIdentityPhoneAuthEnabled() { return identityPhoneAuthEnabled; }
    public void setIdentityPhoneAuthEnabled(boolean value) { this.identityPhoneAuthEnabled = value; }

    public boolean isLoyaltyEnabled() { return loyaltyEnabled; }
    public void setLoyaltyEnabled(boolean value) { this.loyaltyEnabled = value; }

    public boolean isPATEnabled() { return patEnabled; }
    public void setPATEnabled(boolean value) { this.patEnabled = value; }

    public boolean isPBBEnabled() { return pbbEnabled; }
    public void setPBBEnabled(boolean value) { this.pbbEnabled = value; }

    public boolean isPhysicalStampsEnabled() { return physicalStampsEnabled; }
    public void setPhysicalStampsEnabled(boolean value) { this.physicalStampsEnabled = value; }

    public boolean isPayAtPosEnabled() { return payAtPosEnabled; }
    public void setPayAtPosEnabled(boolean value) { this.payAtPosEnabled = value; }

    public boolean isPreOrderEnabled() { return preOrderEnabled; }
    public void setPreOrderEnabled(boolean value) { this.preOrderEnabled = value; }

    public boolean shouldCapturePhoneNumberForPreOrder() { return capturePhoneNumberForPreOrder; }
    public void setCapturePhoneNumberForPreOrder(boolean value) { this.capturePhoneNumberForPreOrder = value; }

    public boolean isUniqueDeviceVerificationEnabled() { return uniqueDeviceVerificationEnabled; }
    public void setUniqueDeviceVerificationEnabled(boolean value) { this.uniqueDeviceVerificationEnabled = value; }

    public boolean isSquareLoyalty() { return squareLoyalty; }
    public void setSquareLoyalty(boolean value) { this.squareLoyalty = value; }

    public boolean isSecondaryCredentialsEnabled() { return secondaryCredentialsEnabled; }
    public void setSecondaryCredentialsEnabled(boolean value) { this.secondaryCredentialsEnabled = value; }

    public boolean isReferralEnabled() { return referralEnabled; }
    public void setReferralEnabled(boolean value) { this.referralEnabled = value; }

    public boolean isInAppReviewPromptsEnabled() { return inAppReviewPromptsEnabled; }
    public void setInAppReviewPromptsEnabled(boolean value) { this.inAppReviewPromptsEnabled = value; }

    public boolean isTippingEnabled() { return tippingEnabled; }
    public void setTippingEnabled(boolean value) { this.tippingEnabled = value; }

    public boolean isTimeSlotsEnabled() { return timeSlotsEnabled; }
    public void setTimeSlotsEnabled(boolean value) { this.timeSlotsEnabled = value; }

    public boolean isBillSplittingByItemEnabled() { return billSplittingByItemEnabled; }
    public void setBillSplittingByItemEnabled(boolean value) { this.billSplittingByItemEnabled = value; }

    public boolean isBillSplittingByPercentageEnabled() { return billSplittingByPercentageEnabled; }
    public void setBillSplittingByPercentageEnabled(boolean value) { this.billSplittingByPercentageEnabled = value; }

    public boolean isAsapOrderingAvailable() { return asapOrderingAvailable; }
    public void setAsapOrderingAvailable(boolean value) { this.asapOrderingAvailable = value; }

    public boolean isOrderingAvailable() { return orderingAvailable; }
    public void setOrderingAvailable(boolean value) { this.orderingAvailable = value; }

    public boolean isOfflineCheckinEnabled() { return offlineCheckinEnabled; }
    public void setOfflineCheckinEnabled(boolean value) { this.offlineCheckinEnabled = value; }

    public boolean isOTTEnabled() { return ottEnabled; }
    public void setOTTEnabled(boolean value) { this.ottEnabled = value; }

    public boolean isCardCheckSupported() { return cardCheckSupported; }
    public void setCardCheckSupported(boolean value) { this.cardCheckSupported = value; }

    public boolean isGooglePayEnabled() { return googlePayEnabled; }
    public void setGooglePayEnabled(boolean value) { this.googlePayEnabled = value; }

    public boolean isOC1() { return oc1; }
    public void setOC1(boolean value) { this.oc1 = value; }

    /** App-level display switches. The Boolean ones are null when the server leaves them unset. */
    public static class AppSettings {
        private Boolean showCopyright;
        private Boolean showCategoryGroups;
        private Boolean showRecentOrders;
        private boolean ageRequestEnabled;
        private Integer registrationMinimumAge;

        public AppSettings() {
        }

        public AppSettings(Boolean showCopyright, Boolean showCategoryGroups, Boolean showRecentOrders,
                           boolean ageRequestEnabled, Integer registrationMinimumAge) {
            this.showCopyright = showCopyright;
            this.showCategoryGroups = showCategoryGroups;
            this.showRecentOrders = showRecentOrders;
            this.ageRequestEnabled = ageRequestEnabled;
            this.registrationMinimumAge = registrationMinimumAge;
        }

        public Boolean getShowCopyright() { return showCopyright; }
        public Boolean getShowCategoryGroups() { return showCategoryGroups; }
        public Boolean getShowRecentOrders() { return showRecentOrders; }
        public boolean isAgeRequestEnabled() { return ageRequestEnabled; }
        public Integer getRegistrationMinimumAge() { return registrationMinimumAge; }
    }

    /** Pre-order ready window, in minutes from now. */
    public static class PreOrderSettings {
        private int readyPeriodStart;
        private int readyPeriodEnd;
        private int readyPeriodPadding;

        public PreOrderSettings() {
        }

        public PreOrderSettings(int readyPeriodStart, int readyPeriodEnd, int readyPeriodPadding) {
            this.readyPeriodStart = readyPeriodStart;
            this.readyPeriodEnd = readyPeriodEnd;
            this.readyPeriodPadding = readyPeriodPadding;
        }

        public int getReadyPeriodStart() { return readyPeriodStart; }
        public int getReadyPeriodEnd() { return readyPeriodEnd; }
        public int getReadyPeriodPadding() { return readyPeriodPadding; }
    }

    public static class ReferralSettings {
        private int stampsPerReferee;

        public ReferralSettings() {
        }

        public ReferralSettings(int stampsPerReferee) {
            this.stampsPerReferee = stampsPerReferee;
        }

        public int getStampsPerReferee() { return stampsPerReferee; }
    }

    /** Tip presets: the scheme (e.g. PERCENTAGE or ABSOLUTE), the preset values and the default. */
    public static class TippingSettings {
        private String scheme;
        private List<Double> values;
        private int defaultValue;

        public TippingSettings() {
        }

        public TippingSettings(String scheme, List<Double> values, int defaultValue) {
            this.scheme = scheme;
            this.values = values;
            this.defaultValue = defaultValue;
        }

        public String getScheme() { return scheme; }
        public List<Double> getValues() { return values; }
        public int getDefaultValue() { return defaultValue; }
    }

    /** Which order events send the user a notification, per channel. */
    public static class ActionNotificationsSettings {
        private NotificationChannels orderUserBilled;
        private NotificationChannels orderCompleted;

        public ActionNotificationsSettings() {
        }

        public ActionNotificationsSettings(NotificationChannels orderUserBilled, NotificationChannels orderCompleted) {
            this.orderUserBilled = orderUserBilled;
            this.orderCompleted = orderCompleted;
        }

        public NotificationChannels getOrderUserBilledSettings() { return orderUserBilled; }
        public NotificationChannels getOrderCompletedSettings() { return orderCompleted; }
    }

    public static class NotificationChannels {
        private boolean email;

        public NotificationChannels() {
        }

        public NotificationChannels(boolean email) {
            this.email = email;
        }

        public boolean isEmail() { return email; }
    }

    /** The tenant's Torbetix payment gateway identifiers. */
    public static class TorbetixSettings {
        private String merchantId;
        private String googlePayMerchantId;

        public TorbetixSettings() {
        }

        public TorbetixSettings(String merchantId, String googlePayMerchantId) {
            this.merchantId = merchantId;
            this.googlePayMerchantId = googlePayMerchantId;
        }

        public String getMerchantId() { return merchantId; }
        public String getGooglePayMerchantId() { return googlePayMerchantId; }
    }
}
