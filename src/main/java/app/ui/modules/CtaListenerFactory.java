/*
 * Turns home-module items, award tiles and venue-detail buttons into View.OnClickListener objects
 * that send taps to the navigator or the check-in manager. The listeners hold no state of their
 * own. Each one reads the login state, the current check-in and the stored pre-order from the
 * storage helper at the moment of the tap, not when the listener is made, so a listener bound once
 * stays correct after sign-in or check-in changes. Actions that need an account go through
 * loggedIn, which shows the sign-in dialog instead. Network results are subscribed with empty
 * handlers, so failures are dropped here except for one check-in error case.
 */
package app.ui.modules;

import android.text.TextUtils;
import android.view.View;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.PlaceholderResolver;
import app.checkout.support.PrepayChecker;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.decorator.UiSettings2;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

import io.reactivex.internal.functions.Functions;
import kotlin.Unit;

/**
 * Makes the click listeners of the home modules' items (calls to action, awards, favourites,
 * banners) and of the venue details buttons.
 */
public class CtaListenerFactory {

    public final PepperRepository pepperRepository;
    public final Navigator navigator;
    public final ProgressDialogHelper progressDialogHelper;
    public final StorageHelper storageHelper;
    public final UiSettings2 uiSettings;
    public final PlaceholderResolver placeholderResolver;
    public final CheckinManager checkinManager;
    public final AppResources resources;
    public final TenantSettingsManager tenantSettingsManager;
    public final OfflineCheckinHelper offlineCheckinHelper;
    public final PrepayChecker prepayChecker;

    /**
     * Only stores the collaborators; nothing is called until a listener fires.
     */
    public CtaListenerFactory(PepperRepository pepperRepository, Navigator navigator, ProgressDialogHelper progressDialogHelper,
                              StorageHelper storageHelper, UiSettings2 uiSettings, PlaceholderResolver placeholderResolver,
                              CheckinManager checkinManager, AppResources resources, TenantSettingsManager tenantSettingsManager,
                              OfflineCheckinHelper offlineCheckinHelper, PrepayChecker prepayChecker) {
        this.pepperRepository = pepperRepository;
        this.navigator = navigator;
        this.progressDialogHelper = progressDialogHelper;
        this.storageHelper = storageHelper;
        this.uiSettings = uiSettings;
        this.placeholderResolver = placeholderResolver;
        this.checkinManager = checkinManager;
        this.resources = resources;
        this.tenantSettingsManager = tenantSettingsManager;
        this.offlineCheckinHelper = offlineCheckinHelper;
        this.prepayChecker = prepayChecker;
    }

    //region Home modules

    public View.OnClickListener getInfoListener(Award award) {
        // Unlike getAwardListener, this opens the details even for a stamp card.
        return view -> navigator.showAwardDetail(award);
    }

    /**
     * A stamp card opens its stamp summary; any other award its details.
     */
    public View.OnClickListener getAwardListener(Award award) {
        return view -> {
            if (award.getAwardType() == Award.AwardType.STAMP_CARD) {
                navigator.showAwardSummary(award);
            } else {
                navigator.showAwardDetail(award);
            }
        };
    }

    public View.OnClickListener getExternalAwardsListener() {
        return view -> navigator.openLoyalty();
    }

    public View.OnClickListener getFavouriteListener(LocationSummary location) {
        return view -> navigator.openLocationMenu(location.getId());
    }

    /**
     * A tap while signed in does nothing.
     */
    public View.OnClickListener getLoggedInListener() {
        return getNoOpListener();
    }

    public View.OnClickListener getLoggedOutListener() {
        return view -> navigator.showSignInDialog();
    }

    /**
     * Each call returns a new listener that ignores the tap; it is used wherever an item has
     * nothing to open.
     */
    public View.OnClickListener getNoOpListener() {
        return view -> {
        };
    }

    /**
     * The venue list (with its map).
     */
    public View.OnClickListener getPrimaryListener() {
        return view -> navigator.openPromoFragment();
    }

    /**
     * Goes to the same place as getPrimaryListener.
     */
    public View.OnClickListener getLocationListener() {
        return view -> navigator.openPromoFragment();
    }

    public View.OnClickListener getUrlListener(String url) {
        return view -> {
            // A null or empty url makes the tap do nothing; otherwise placeholders in it are
            // resolved at tap time, not when the listener is made.
            if (!TextUtils.isEmpty(url)) {
                navigator.openBrowserDefault(placeholderResolver.resolve(url));
            }
        };
    }

    /**
     * Sets the item's click listener by its type.
     */
    public void bindItem(View view, ModuleItem item, Module module) {
        // The listener depends only on the item's type and properties.
        view.setOnClickListener(createItemListener(item));
    }

    public View.OnClickListener createItemListener(ModuleItem item) {
        // A missing type is treated as UNKNOWN, which falls to the default branch and gives a
        // listener that does nothing; a switch on a null enum would throw.
        ItemType type = item.getType() != null ? item.getType() : ItemType.UNKNOWN;
        switch (type) {
            case CHECKIN:
                // CHECKIN checks login inside onCheckinItemClicked, so it is not wrapped in
                // loggedIn.
                return view -> onCheckinItemClicked();
            case TABS:
            // TABS and PAY_AT_TABLE both open the pay-at-table start.
            case PAY_AT_TABLE:
                return loggedIn(view -> navigator.openOrderStartPat());
            case TABLE_ORDER:
                return loggedIn(view -> navigator.openOrderStartOtt());
            case PREORDER:
                return loggedIn(view -> {
                    // The stored pre-order is read on each tap: one in progress is reopened,
                    // otherwise the user picks a venue first.
                    if (storageHelper.getPreorder() != null) {
                        navigator.openOrderDetail(storageHelper.getPreorder());
                    } else {
                        pickLocationAndPreorder();
                    }
                });
            case BROWSER:
                // Missing properties pass null, which getUrlListener turns into a tap that does
                // nothing.
                return getUrlListener(item.getProperties() != null ? item.getProperties().getUrl() : null);
            case CUSTOM:
                // These null checks run once, when the listener is made; an item without content
                // gets a listener that does nothing.
                return item.getProperties() != null && item.getProperties().getContent() != null
                        ? view -> navigator.openModuleItem(item.getProperties()) : getNoOpListener();
            default:
                return getNoOpListener();
        }
    }

    /**
     * Wraps a listener so it runs only when the user is signed in at tap time; otherwise the
     * sign-in dialog shows and the wrapped listener is not called.
     */
    private View.OnClickListener loggedIn(View.OnClickListener listener) {
        return view -> {
            if (storageHelper.isLoggedIn()) {
                listener.onClick(view);
            } else {
                navigator.showSignInDialog();
            }
        };
    }

    /**
     * Checked in: checks out. Otherwise checks in at a venue nearby (the check-in manager picks or
     * asks for it); offline check-in shows the barcode instead.
     */
    private void onCheckinItemClicked() {
        if (!storageHelper.isLoggedIn()) {
            navigator.showSignInDialog();
            return;
        }
        Checkin checkin = storageHelper.getCheckin();
        if (checkin != null) {
            // The check-out result and any error are ignored here.
            checkinManager.checkOut(checkin).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else if (tenantSettingsManager.isOfflineCheckinEnabled()) {
            checkinManager.showOfflineCheckinDialog();
        } else {
            // Only a CheckInError marked not retryable shows its message in a dialog; success and
            // every other failure are ignored here.
            checkinManager.checkIn(ItemType.CHECKIN).subscribe(Functions.emptyConsumer(), error -> {
                if (error instanceof CheckinManager.CheckInError && !((CheckinManager.CheckInError) error).isRetryable()) {
                    navigator.showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_MESSAGE, error.getMessage()));
                }
            });
        }
    }

    /**
     * The venue list filtered to pre-order venues; the picked one opens its menu.
     */
    private void pickLocationAndPreorder() {
        // The picker callback is a Kotlin function, so the lambda must return Unit.INSTANCE.
        navigator.showFilteredPicker(ItemType.PREORDER, summary -> {
            // The full location is fetched by the picked summary's id behind a progress dialog,
            // then handed to openPreOrder; a failed fetch is dropped.
            pepperRepository.fetchLocation(summary.getId(), progressDialogHelper.dialogForResource(R.string.progress_abstract))
                    .subscribe(this::openPreOrder, Functions.emptyConsumer());
            return Unit.INSTANCE;
        });
    }

    //endregion

    //region Venue details buttons

    public View.OnClickListener createTextListener(String title, String text) {
        return view -> navigator.showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_MESSAGE, title, text));
    }

    public View.OnClickListener createPreorderListener(Location location) {
        return view -> openPreOrder(location);
    }

    private void openPreOrder(Location location) {
        // A tenant setting chooses the flow: the classic pre-order when enabled, otherwise
        // openPreOrder with its two extra arguments left null.
        if (tenantSettingsManager.isOc1Enabled()) {
            navigator.openPreOrderClassic(location);
        } else {
            navigator.openPreOrder(location, null, null);
        }
    }

    /**
     * Checked in at this venue: checks out; otherwise checks in here.
     */
    public View.OnClickListener createCheckinListener(Location location) {
        return view -> {
            Checkin checkin = storageHelper.getCheckin();
            // The check-in is matched by location id, so a check-in at another venue leads to
            // checkInToLocation here; TextUtils.equals also treats two null ids as equal, which
            // leads to a check-out.
            if (checkin != null && TextUtils.equals(checkin.getLocationId(), location.get_id())) {
                checkinManager.checkOut(checkin).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                // Both the result and any error of the check-in are ignored.
                checkinManager.checkInToLocation(location).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            }
        };
    }

    public View.OnClickListener createTabsListener(Location location) {
        return view -> navigator.openLocationDetail(location.get_id());
    }

    public View.OnClickListener createBrowserListener(String url) {
        // Behaves like getUrlListener: an empty url is ignored and placeholders are resolved on
        // tap.
        return getUrlListener(url);
    }

    //endregion
}
