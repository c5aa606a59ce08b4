/*
 * Turns app actions into named analytics events and ties the signed-in user and current screen to
 * crash reports. A single instance is set up once through init and read back through getInstance.
 * Each logXxx helper passes a fixed event name and optional key/value pairs to logEvent, which
 * packs them with toBundle and hands the bundle to sendEvent. sendEvent sends it through the
 * Firebase Analytics instance the constructor obtained. setUser and logScreenView also write to
 * Crashlytics, so analytics and crash data carry the same user id and screen name.
 */
package app.checkout.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ItemAction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AnalyticsManager {

    /**
     * Holds the process-wide instance. It stays null until init runs, and getInstance returns it
     * as is. Callers such as AppReviewManager chain a log call straight onto getInstance, so init
     * must have run before they do.
     */
    public static AnalyticsManager instance;

    /**
     * Obtained once in the constructor from the given Context; every event this class sends goes
     * out through it in sendEvent.
     */
    public final FirebaseAnalytics analytics;

    /**
     * A second call throws IllegalStateException instead of replacing the instance, so anything
     * already holding getInstance keeps using the same object.
     */
    public static void init(Context context) {
        if (instance != null) {
            throw new IllegalStateException("AnalyticsManages has already been initialized");
        }
        instance = new AnalyticsManager(context);
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * Calling this constructor directly builds a working manager but does not set the shared
     * instance; only init does that.
     */
    public AnalyticsManager(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Keeps both tools in step: a user's id goes to analytics and Crashlytics alike, and a null
     * user clears the id in both.
     */
    public void setUser(User user) {
        if (user != null) {
            String userId = user.getId();
            analytics.setUserId(userId);
            FirebaseCrashlytics.getInstance().setUserId(userId);
        } else {
            analytics.setUserId(null);
            FirebaseCrashlytics.getInstance().setUserId(null);
        }
    }

    /**
     * With no pairs the varargs array is empty, so the event is sent with an empty Bundle. The
     * event name is passed through unchanged, so the string literal each helper uses is exactly
     * the name that gets recorded.
     */
    @SafeVarargs
    public final void logEvent(String type, Pair<String, Object>... items) {
        Bundle bundle = toBundle(items);
        sendEvent(type, bundle);
    }

    /**
     * This is the single place events leave the class, so a caller that already has a Bundle can
     * use it directly and skip toBundle.
     */
    public final void sendEvent(String event, Bundle bundle) {
        analytics.logEvent(event, bundle);
    }

    /**
     * Picks the Bundle setter by each value's runtime type, so ints, longs, doubles and booleans
     * keep their types and everything else becomes text. For example, ("count", 3) goes in with
     * putInt and ("value", true) with putBoolean. A Float 1.5f falls to the last branch and is
     * stored as the string "1.5". A null array yields an empty bundle. A repeated key keeps the
     * last value, because Bundle setters overwrite.
     */
    @SafeVarargs
    public static Bundle toBundle(Pair<String, Object>... params) {
        // Sizes the bundle to the number of pairs; a null array gives capacity 0.
        Bundle bundle = new Bundle((params != null) ? params.length : 0);
        if (params != null) {
            for (Pair<String, Object> param : params) {
                String key = param.first;
                Object value = param.second;
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else {
                    // A null value is stored under its key as a null string rather than skipped,
                    // so an error event logged with a null cause still carries the "Error" key.
                    bundle.putString(key, value != null ? value.toString() : null);
                }
            }
        }
        return bundle;
    }

    /**
     * Reports the screen with the standard Firebase screen_view event and names the class by its
     * simple name, so app.ui.HomeActivity is sent as "HomeActivity". screenClass must therefore be
     * non-null. The Crashlytics custom key then holds the last screen name, so a crash report
     * shows where the user was.
     */
    public void logScreenView(Activity activity, String screenName, Class<?> screenClass) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                Pair.create(FirebaseAnalytics.Param.SCREEN_NAME, screenName),
                Pair.create(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass.getSimpleName()));
        FirebaseCrashlytics.getInstance().setCustomKey("Current_Screen", screenName);
    }

    // region user_registration
    public void logOnboardingUserSignUpTapped() {
        logEvent("Onboarding_User_Sign_Up_Tapped");
    }

    public void logOnboardingUserLogInTapped() {
        logEvent("Onboarding_User_Log_In_Tapped");
    }

    public void logOnboardingUserSkippedAuth() {
        logEvent("Onboarding_User_Skipped_Auth");
    }

    public void logUserLogInStarted(String type) {
        // The type string goes under "method" unchanged. The started, success and error login
        // helpers all use this key, so the three events can be matched by login method.
        logEvent("User_Log_In_Started",
                Pair.create("method", type));
    }

    public void logUserLogInSuccess(String type) {
        logEvent("User_Log_In_Success",
                Pair.create("method", type));
    }

    public void logUserLogInError(String type, String cause) {
        // cause goes under "Error", the key every error helper in this class uses for its reason
        // text.
        logEvent("User_Log_In_Error",
                Pair.create("method", type),
                Pair.create("Error", cause));
    }

    public void logForgotPasswordStarted() {
        logEvent("Forgot_Password_Started");
    }

    public void logForgotPasswordSuccess() {
        logEvent("Forgot_Password_Success");
    }

    public void logForgotPasswordError(String cause) {
        logEvent("Forgot_Password_Error",
                Pair.create("Error", cause));
    }

    public void logForgotPasswordButtonTapped() {
        logEvent("Forgot_Password_Button_Tapped");
    }

    public void logResetPasswordStarted() {
        logEvent("Reset_Password_Started");
    }

    public void logResetPasswordSuccess() {
        logEvent("Reset_Password_Success");
    }

    public void logResetPasswordError(String cause) {
        logEvent("Reset_Password_Error",
                Pair.create("Error", cause));
    }

    public void logUserSignUpStarted(String type, boolean infoUse, boolean marketing) {
        // Both consent flags pass through toBundle's Boolean branch, so they arrive as true/false
        // values rather than text. The success and error variants below repeat the same three
        // keys.
        logEvent("User_Sign_Up_Started",
                Pair.create("method", type),
                Pair.create("accepted_info_use", infoUse),
                Pair.create("accepted_marketing", marketing));
    }

    public void logUserSignUpSuccess(String type, boolean infoUse, boolean marketing) {
        logEvent("User_Sign_Up_Success",
                Pair.create("method", type),
                Pair.create("accepted_info_use", infoUse),
                Pair.create("accepted_marketing", marketing));
    }

    public void logUserSignUpError(String type, boolean infoUse, boolean marketing, String cause) {
        logEvent("User_Sign_Up_Error",
                Pair.create("method", type),
                Pair.create("accepted_info_use", infoUse),
                Pair.create("accepted_marketing", marketing),
                Pair.create("Error", cause));
    }

    public void logUserActivationStarted() {
        logEvent("User_Activation_Started");
    }

    public void logUserActivationSuccess() {
        logEvent("User_Activation_Success");
    }

    public void logUserActivationError(String cause) {
        logEvent("User_Activation_Error",
                Pair.create("Error", cause));
    }

    public void logRegistrationInvalidPhone(String countryCode) {
        logEvent("Registration_Invalid_Phone",
                Pair.create("prefix", countryCode));
    }
    // endregion

    // region global_tab
    public void logJoinTabClick() {
        logEvent("Join_Tab_Click");
    }

    public void logOpenTabClick() {
        logEvent("Open_Tab_Click");
    }

    public void logTabOpenSuccess() {
        logEvent("Tab_Open_Success");
    }

    public void logTabOpenError(String cause) {
        logEvent("Tab_Open_Error",
                Pair.create("Error", cause));
    }

    public void logTabJoinSuccess() {
        logEvent("Tab_Join_Success");
    }

    public void logTabJoinError(String cause) {
        logEvent("Tab_Join_Error",
                Pair.create("Error", cause));
    }

    public void logCheckinSuccess(boolean scan, String locationId) {
        // The scan flag is logged under "Is_Geo_Check_In", next to the location id.
        logEvent("Checkin_Success",
                Pair.create("Location_Id", locationId),
                Pair.create("Is_Geo_Check_In", scan));
    }

    public void logCheckinError(String cause) {
        logEvent("Checkin_Error",
                Pair.create("Error", cause));
    }

    public void logPayCloseTabStarted(boolean tip) {
        logEvent("Pay_Close_Tab_Started",
                Pair.create("tips_added", tip));
    }

    public void logPayCloseTabSuccess(boolean open) {
        logEvent("Pay_Close_Tab_Success",
                Pair.create("is_order_open", open));
    }

    public void logPayCloseTabError(String cause) {
        logEvent("Pay_Close_Tab_Error",
                Pair.create("Error", cause));
    }

    public void logCloseTabPromptShown() {
        logEvent("Close_Tab_Prompt_Shown");
    }

    public void logCloseTabPromptKeepChosen() {
        logEvent("Close_Tab_Prompt_Keep_Chosen");
    }

    public void logCloseTabPromptCloseChosen() {
        logEvent("Close_Tab_Prompt_Close_Chosen");
    }

    public void logCloseEmptyTabPromptShown() {
        logEvent("Close_Empty_Tab_Prompt_Shown");
    }

    public void logCloseEmptyTabPromptKeepChosen() {
        logEvent("Close_Empty_Tab_Prompt_Keep_Chosen");
    }

    public void logCloseEmptyTabPromptCloseChosen() {
        logEvent("Close_Empty_Tab_Prompt_Close_Chosen");
    }

    /**
     * A secondary user asked whether to leave the tab chose to stay on it.
     */
    public void trackSecondaryTabPromptAccepted() {
        logEvent("Secondary_Tab_Prompt_Stay_Chosen");
    }

    public void logUserLogoutClick() {
        logEvent("User_Logout_Click");
    }

    public void logUserLogoutCanceled() {
        logEvent("User_Logout_Canceled");
    }

    public void logUserLogoutConfirmed() {
        logEvent("User_Logout_Confirmed");
    }

    public void logFavouriteLocationSwitchTapped(String locationId, boolean selected) {
        // The switch's new state goes under "value" and the location id under "item_id".
        logEvent("Favourite_Location_Switch_Tapped",
                Pair.create("item_id", locationId),
                Pair.create("value", selected));
    }

    public void logReferralCodeFailed(String cause) {
        logEvent("Referral_Code_Failed",
                Pair.create("Error", cause));
    }

    public void logReferralCodeEntered() {
        logEvent("Referral_Code_Entered");
    }

    public void logReferralCodeRedeemed() {
        logEvent("Referral_Code_Redeemed");
    }
    // endregion

    // region order
    public void logMpoSubmitBasketTapped() {
        logEvent("MPO_Submit_Basket_Tapped");
    }

    public void logOrderAddItemsTapped(boolean empty) {
        logEvent("Order_Add_Items_Tapped",
                Pair.create("Is_Empty", empty));
    }

    public void logOrderTimeslotButtonTapped() {
        logEvent("Order_Timeslot_Button_Tapped");
    }

    public void logOrderTimeslotPicked(boolean asap) {
        logEvent("Order_Timeslot_Picked",
                Pair.create("Is_Asap", asap));
    }

    public void logOrderCheckoutBackTapped() {
        logEvent("Order_Checkout_Back_Tapped");
    }

    public void logOrderCheckoutPayTapped() {
        logEvent("Order_Checkout_Pay_Tapped");
    }

    public void logOrderSummaryBackTapped() {
        logEvent("Order_Summary_Back_Tapped");
    }

    public void logOrderSummaryPayTapped() {
        logEvent("Order_Summary_Pay_Tapped");
    }

    public void logOrderSummaryPtr() {
        logEvent("Order_Summary_PTR");
    }

    public void logOrderSummarySplitTapped() {
        logEvent("Order_Summary_Split_Tapped");
    }

    public void logOrderShareSplitDismissed() {
        logEvent("Order_Share_Split_Dismissed");
    }

    public void logOrderShareSplitDecrease() {
        logEvent("Order_Share_Split_Decrease");
    }

    public void logOrderShareSplitIncrease() {
        logEvent("Order_Share_Split_Increase");
    }

    public void logOrderShareSplitSubmitTapped() {
        logEvent("Order_Share_Split_Submit_Tapped");
    }

    public void logOrderShareSplitGuestIncrease() {
        logEvent("Order_Share_Split_Guest_Increase");
    }

    public void logOrderShareSplitGuestDecrease() {
        logEvent("Order_Share_Split_Guest_Decrease");
    }

    public void logOrderSummaryDoneLeaveTapped() {
        logEvent("Order_Summary_Done_Leave_Tapped");
    }

    public void logOrderItemSplitPtr() {
        logEvent("Order_Item_Split_PTR");
    }

    public void logOrderItemSplittingBackTapped() {
        logEvent("Order_Item__Splitting_Back_Tapped");
    }

    public void logOrderItemSplitClaimRemainingTapped() {
        logEvent("Order_Item_Split_Claim_Remaining_Tapped");
    }

    public void logOrderItemSplitClaimNoneTapped() {
        logEvent("Order_Item_Split_Claim_None_Tapped");
    }

    public void logVoucherCodeRedeemSuccess() {
        logEvent("Voucher_Code_Redeem_Success");
    }

    public void logVoucherCodeRedeemError(String cause) {
        logEvent("Voucher_Code_Redeem_Error",
                Pair.create("Error", cause));
    }

    public void logPaymentMethodAddSuccess() {
        logEvent("Payment_Method_Add_Success");
    }

    public void logPaymentMethodAddFailed(String cause) {
        logEvent("Payment_Method_Add_Failed",
                Pair.create("Error", cause));
    }
    // endregion

    // region preorder
    public void logPreorderCategoryPickerOpen() {
        logEvent("Preorder_Category_Picker_Open");
    }

    public void logPreorderCategoryPickedFromList() {
        logEvent("Preorder_Category_Picked_From_List");
    }

    public void logPreorderFilterButtonClick() {
        logEvent("Preorder_Filter_Button_Click");
    }

    public void logPreorderFilterTicked(String type, String category, String item) {
        // Joins category and item with a slash only when a category is present. Category "Drinks"
        // with item "Vegan" gives "Drinks/Vegan". A null or empty category gives just "Vegan",
        // since TextUtils.isEmpty treats both the same. The type goes under "item_category".
        logEvent("Preoder_Filter_Ticked",
                Pair.create("item_id", !TextUtils.isEmpty(category) ? category + "/" + item : item),
                Pair.create("item_category", type));
    }

    public void logPreorderRecentOrderClick() {
        logEvent("Preoder_Recent_Order_Click");
    }

    public void logPreorderRecentOrderAddToBasket() {
        logEvent("Preoder_Recent_Order_Add_To_Basket");
    }

    public void logPreorderOrderNoteClick(String productId) {
        logEvent("Preorder_Order_Note_Click",
                Pair.create("item_id", productId));
    }

    public void logPreorderOrderNoteSaved(String productId) {
        logEvent("Preorder_Order_Note_Saved",
                Pair.create("item_id", productId));
    }

    public void logPreorderOrderNoteDismissed(String productId) {
        logEvent("Preorder_Order_Note_Dismissed",
                Pair.create("item_id", productId));
    }

    public void logPreorderMenuItemClick(String productId) {
        logEvent("Preorder_Menu_Item_Click",
                Pair.create("item_id", productId));
    }

    public void logPreorderProdDetVariantsPickerOpen() {
        logEvent("Preoder_Prod_Det_Variants_Picker_Open");
    }

    public void logPreorderProdDetVariantsPickerClose() {
        logEvent("Preoder_Prod_Det_Variants_Picker_Close");
    }

    public void logPreorderProdDetVariantPicked() {
        logEvent("Preoder_Prod_Det_Variant_Picked");
    }

    public void logPreorderCancelOrderTapped() {
        logEvent("Preorder_Cancel_Order_Tapped");
    }
    // endregion

    // region home
    public void logCtaCheckInClick() {
        logEvent("CTA_Check_In_Click");
    }

    public void logCtaMyTabClick() {
        logEvent("CTA_My_Tab_Click");
    }

    public void logCtaCheckOutClick() {
        logEvent("CTA_Check_Out_Click");
    }

    public void logCtaOpenTabClick() {
        logEvent("CTA_Open_Tab_Click");
    }

    public void logAnchorScreenPullToRefresh() {
        logEvent("Anchor_Screen_Pull_To_Refresh");
    }

    public void logCtaBookRoomClick() {
        logEvent("CTA_Book_Room_Click");
    }

    public void logCtaBookTableClick() {
        logEvent("CTA_Book_Table_Click");
    }

    public void logModuleSecondaryActionClick(String categorySlug) {
        logEvent("Module_Secondary_Action_Click",
                Pair.create("item_category", categorySlug));
    }

    public void logPhysicalStampScreenOpened(String awardId, String venueId) {
        // The venue id goes under "item_id" and the award id under "award_id", matching the other
        // stamp events, which also key the venue as "item_id".
        logEvent("Physical_Stamp_Screen_Opened",
                Pair.create("item_id", venueId),
                Pair.create("award_id", awardId));
    }

    public void logPhysicalStampCaptured(String code) {
        logEvent("Physical_Stamp_Captured",
                Pair.create("item_id", code));
    }

    public void logPhysicalStampAwardEarnSuccess(String venueId) {
        logEvent("Physical_Stamp_Award_Earn_Success",
                Pair.create("item_id", venueId));
    }

    public void logPhysicalStampAwardEarnError(String venueId, String cause) {
        logEvent("Physical_Stamp_Award_Earn_Error",
                Pair.create("item_id", venueId),
                Pair.create("Error", cause));
    }

    public void logPhysicalStampAwardRedeemSuccess(String venueId) {
        logEvent("Physical_Stamp_Award_Redeem_Success",
                Pair.create("item_id", venueId));
    }

    public void logPhysicalStampAwardRedeemError(String venueId, String cause) {
        logEvent("Physical_Stamp_Award_Redeem_Error",
                Pair.create("item_id", venueId),
                Pair.create("Error", cause));
    }

    public void logPhysicalStampNotEnoughPoints(String awardId, int pointsToEarn) {
        // pointsToEarn is an int, so toBundle stores it with putInt under "count".
        logEvent("Physical_Stamp_Not_Enough_Points",
                Pair.create("award_id", awardId),
                Pair.create("count", pointsToEarn));
    }


    public void logMarketingWidgetClick(ItemAction itemAction) {
        // Sends the enum constant's declared name from name(), which an overridden toString does
        // not change; itemAction must be non-null.
        logEvent("Marketing_Widget_Click",
                Pair.create("item_category", itemAction.name()));
    }

    // endregion

    // region location
    public void logLocationMapClick() {
        logEvent("Location_Map_Click");
    }

    public void logLocationSearch(String search) {
        // The raw search text is sent as the event value, without trimming or other changes.
        logEvent("Location_Search",
                Pair.create("value", search));
    }

    public void logLocationButtonClick(String value, String category) {
        logEvent("Location_Button_Click",
                Pair.create("item_id", value),
                Pair.create("item_category", category));
    }

    public void logLocationSelected(String id, String source) {
        // source is passed through as given by the caller under "source", beside the location id.
        logEvent("Location_Selected",
                Pair.create("item_id", id),
                Pair.create("source", source));
    }

    public void logLocationFiltersApplied() {
        logEvent("Location_Filters_Applied");
    }

    public void logLocationFiltersCleared() {
        logEvent("Location_Filters_Cleared");
    }

    public void logLocationWidgetItemClick(String itemId) {
        logEvent("Location_Widget_Item_Click",
                Pair.create("item_id", itemId));
    }

    public void logLocationWidgetAddAnotherLocation() {
        logEvent("Location_Widget_Add_Another_Location");
    }
    // endregion

    // region profile
    public void logProfileAddPhotoChoosePhotoPressed() {
        logEvent("Profile_Add_Photo_Choose_Photo_Pressed");
    }

    public void logProfileAddPhotoTakePhotoPressed() {
        logEvent("Profile_Add_Photo_Take_Photo_Pressed");
    }

    public void logProfilePromptAddPhotoShowed() {
        logEvent("Profile_Prompt_Add_Photo_Showed");
    }

    public void logProfileAddPhotoLaterPressed() {
        logEvent("Profile_Add_Photo_Later_Pressed");
    }

    public void logProfilePhotoAdded() {
        logEvent("Profile_Photo_Added");
    }

    public void logProfilePhotoAddFailed(String cause) {
        logEvent("Profile_Photo_Add_Failed",
                Pair.create("Error", cause));
    }

    public void logMarkethingWidgetOpenWebView() {
        logEvent("Markething_Widget_Open_WebView");
    }
    // endregion

    // region review
    public void logReviewInfoRequested() {
        // AppReviewManager.requestReview logs this before asking for review info. The next two
        // events follow that same request through to a launched flow.
        logEvent("Review_Info_Requested");
    }

    public void logReviewFlowRequested() {
        logEvent("Review_Flow_Requested");
    }

    public void logReviewFlowRequestSuccess() {
        logEvent("Review_Flow_Request_Success");
    }

    public void logUserCheckedOut() {
        logEvent("User_Checked_Out");
    }
    //endregion
}
