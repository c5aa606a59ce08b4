/*
 * Main screen that hosts the app's fragments under a toolbar and a pull-to-refresh layout, and
 * serves as the view its presenter drives. Lifecycle calls, intent data and Otto event-bus events
 * are passed on to the presenter. The presenter's callbacks in turn restyle the toolbar,
 * reposition the content and show dialogs. After creation, the order is: start the presenter,
 * handle any deep link, open the default menu on a fresh start, then act on intent extras. The
 * refresh layout is rebound to whichever child fragment was last attached.
 */
package com.elnono.tenants.tenantname.features.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import com.elnono.secretdj.R;
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.checkout.support.AnalyticsManager;
import app.ui.base.BaseActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.HomeBinding;
import app.api.AppEvents;
import app.mobile.client.core.screens.main.MainPresenter;
import app.mobile.client.core.screens.main.MainView;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;
import com.squareup.otto.Subscribe;

import kotlin.jvm.functions.Function1;

/**
 * The presenter, navigationCallback, fragmentNavigationManager, storageHelper, uiDecorator and
 * eventBus used below are not declared here, so they come from BaseActivity.
 */
public class MainActivity extends BaseActivity<MainView, MainPresenter, HomeBinding> implements MainView {

    @Override
    public String getScreenTag() {
        return "MainActivity";
    }

    @Override
    public int getLayoutResource() {
        return com.elnono.tenants.brakspear.R.id.fragmentContainer;
    }

    @Override
    public MainView getViewContract() {
        return this;
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        // The inflated HomeBinding is what getBinding() returns, supplying the refreshLayout and
        // incToolbar views used throughout.
        return HomeBinding::inflate;
    }

    @Override
    public void setupViews() {
        // The toolbar is installed as the support action bar before the decorator styles it.
        setupToolbar();
        uiDecorator.decorateRefreshLayout(getBinding().refreshLayout);
        uiDecorator.decorateToolbarTitle(getBinding().incToolbar.title);
        uiDecorator.decorateToolbar(getBinding().incToolbar.toolbar);
    }

    @Override
    public void onStackChanged() {
        // Also called by openFragmentByTag, so the presenter sees the new top fragment after
        // tag-driven navigation.
        presenter.onScreenChanged(fragmentNavigationManager.getTopFragment());
    }

    @Override
    public void refreshToolbarStyle() {
        presenter.updateToolbarStyle(uiDecorator.getToolbarStyle());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started before handleDeepLink and handleIntentExtras, since both forward work to the
        // presenter.
        presenter.start();
        handleDeepLink();
        // Only open home on a fresh start
        if (savedInstanceState == null) {
            openHome();
        }
        // Extras are read again on every post-create, including after recreation. Only fragmentTag
        // is removed after use, so checkin and notificationMessage stay on the intent.
        handleIntentExtras();
    }

    /**
     * Does nothing without a "location" extra. The extra is cast to Location and passed straight
     * to presenter.checkIn.
     */
    public final void loadLocationFromIntent() {
        if (getIntent().hasExtra("location")) {
            Location location = (Location) getIntent().getSerializableExtra("location");
            presenter.checkIn(location);
        }
    }

    /**
     * Handles Intent tags for starting particular screens
     */
    public final void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("fragmentTag")) {
            openFragmentByTag(intent.getStringExtra("fragmentTag"));
            // Removing the tag keeps a later call on the same intent from navigating again.
            intent.removeExtra("fragmentTag");
        }
        if (intent.hasExtra("checkin") && intent.getBooleanExtra("checkin", false)) {
            loadLocationFromIntent();
        }
        if (intent.hasExtra("notificationMessage")) {
            // Posted, so that it shows once the home screen has resumed and dismissed old dialogs.
            getWindow().getDecorView().post(() -> displayPushNotificationAsDialog(
                    new AppEvents.NotificationDialogEvent(
                            intent.getStringExtra("notificationMessage"),
                            PepperFcmService.PepperType.MESSAGE
                    )
            ));
        }
    }

    // Stores the "code" query parameter of the opening link and passes the pending deep link on
    public final void handleDeepLink() {
        // Runs when the intent carries a URI or a pending link is already stored.
        if (getIntent().getData() != null || !storageHelper.getPendingDeepLink().isEmpty()) {
            if (getIntent().getData() != null) {
                // For a URI ending in "?code=ABC", "ABC" is saved. A URI without a code query
                // parameter saves nothing.
                String deepLinkCode = getIntent().getData().getQueryParameter("code");
                if (deepLinkCode != null) {
                    storageHelper.saveDeepLinkCode(deepLinkCode);
                }
                // Clearing the data keeps the same code from being saved again when this runs on a
                // later post-create.
                getIntent().setData(null);
            }
            // The presenter gets the link held by storageHelper, not the intent URI itself.
            String deepLink = storageHelper.getPendingDeepLink();
            presenter.onDeepLink(deepLink);
        }
    }

    public final void setupToolbar() {
        setSupportActionBar(getBinding().incToolbar.toolbar);
        // The built-in title is hidden because titles are written into the incToolbar title view
        // instead (see showToolbarTitle).
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        presenter.updateTitle(null);
    }

    @Subscribe
    public void addFavouriteLocation(AppEvents.AddFavouriteEvent favEvent) {
        presenter.addFavouriteLocation(favEvent.location);
    }

    public void resetNavigation() {
        navigationCallback.goBack();
    }

    public void openHome() {
        navigationCallback.openDefaultMenu();
    }

    @Subscribe
    public void displayPushNotificationAsDialog(AppEvents.NotificationDialogEvent notificationEvent) {
        // Every notification is shown as a message dialog. Only a CREDIT notification also
        // switches the module to AWARDS.
        DialogUtils.showDialog(
                CustomDialogFragment.newInstance(
                        DialogType.DIALOG_MESSAGE,
                        getString(com.elnono.tenants.brakspear.R.string.dialog_notification_recevied_text),
                        notificationEvent.message
                ),
                getSupportFragmentManager()
        );
        if (notificationEvent.type == PepperFcmService.PepperType.CREDIT) {
            eventBus.post(new AppEvents.ModuleChangedEvent(ModuleType.AWARDS));
        }
    }

    @Override
    public void onTitleChanged(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        // Null and "" are handled alike. Either one hides the action bar and hands null to the
        // presenter, while any other text shows the bar and forwards the text.
        if (!TextUtils.isEmpty(title)) {
            if (supportActionBar != null) {
                supportActionBar.show();
            }
            presenter.updateTitle(title);
        } else {
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
            presenter.updateTitle(null);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        getBinding().refreshLayout.setEnabled(enabled);
    }

    @Override
    public void onChildFragmentAttached(BaseBindingFragment fragment) {
        // A null fragment turns pull-to-refresh off. Otherwise the listener is replaced, so a pull
        // always reaches the most recently attached fragment.
        if (fragment == null) {
            setRefreshEnabled(false);
        } else {
            setRefreshEnabled(true);
            getBinding().refreshLayout.setOnRefreshListener(() -> reloadContent(fragment));
        }
    }

    private void reloadContent(BaseBindingFragment fragment) {
        // The fragment is given the refresh layout and takes over the refresh from here.
        // onRefreshComplete stops the spinner when a RefreshCompleteEvent arrives.
        fragment.setupRefreshLayout(getBinding().refreshLayout);
    }

    public final void openFragmentByTag(String fragmentTag) {
        // Only fragUserDetails and fragPreOrder navigate. For fragPreOrder, a missing "location"
        // extra makes getSerializableExtra return null, and that null is passed to openPreOrder.
        switch (fragmentTag) {
            case "fragUserDetails":
                resetNavigation();
                break;
            case "fragPreOrder":
                Location location = (Location) getIntent().getSerializableExtra("location");
                navigationCallback.openPreOrder(location, null, null);
                resetNavigation();
                break;
            default:
                // Unknown tags open nothing
                return;
        }
        // Reached only for the two known tags, because the default branch returns first.
        onStackChanged();
    }

    @Subscribe
    public void logout(AppEvents.LogoutEvent event) {
        presenter.logout();
    }

    @Override
    public void showStartScreen() {
        navigationCallback.openWelcome(null);
    }

    @Override
    public void alignContentToTop() {
        // New params replace the old rules, so the content fills the parent from the top and the
        // toolbar overlaps it.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        getBinding().refreshLayout.setLayoutParams(titleParams);
    }

    @Override
    public void alignContentBelowToolbar() {
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Here the content starts under the incToolbar view instead of behind it.
        titleParams.addRule(RelativeLayout.BELOW, R.id.incToolbar);
        getBinding().refreshLayout.setLayoutParams(titleParams);
    }

    @Override
    public void setToolbarColor(int color) {
        getBinding().incToolbar.toolbar.setBackgroundColor(color);
    }

    @Override
    public void showToolbarTitle(String title, int color) {
        setToolbarColor(color);
        getBinding().incToolbar.title.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 201 reaches the presenter. A cancelled capture is
        // ignored.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            presenter.onPhotoCaptured();
        }
    }

    @Subscribe
    public void onRequestLocationUpdatesEvent(AppEvents.LoadModulesEvent event) {
        presenter.startLocationUpdates();
    }

    @Subscribe
    public void onStopLocationUpdatesEvent(AppEvents.ResetModulesEvent event) {
        presenter.stopLocationUpdates();
    }

    @Subscribe
    public void refreshLastLocation(AppEvents.RefreshUserEvent emptyEvent) {
        presenter.refreshLastLocation();
    }

    @Subscribe
    public void removeFavouriteLocation(AppEvents.RemoveFavouriteEvent emptyEvent) {
        presenter.removeFavouriteLocation(emptyEvent.location);
    }

    @Subscribe
    public void onChoosePhotoRequest(AppEvents.ChoosePhotoEvent chooseEvent) {
        AnalyticsManager.getInstance().logProfileAddPhotoChoosePhotoPressed();
        presenter.choosePhoto();
    }

    @Subscribe
    public void onRefreshComplete(AppEvents.RefreshCompleteEvent refreshCompleteEvent) {
        getBinding().refreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onGetUserFailed(AppEvents.GetUserFailedEvent event) {
        // A failed user fetch ends the session the same way as an explicit LogoutEvent.
        presenter.logout();
    }

    @Subscribe
    public void onTakePhotoRequest(AppEvents.TakePhotoEvent takeEvent) {
        AnalyticsManager.getInstance().logProfileAddPhotoTakePhotoPressed();
        presenter.takePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only request 303 is acted on. Grants for any other request code fall through with no
            // effect.
            if (requestCode == 303) {
                presenter.onLocationPermissionGranted();
            }
        }
    }

    @Override
    public void showReferralFailure(String message) {
        DialogUtils.showDialog(
                CustomDialogFragment.newInstance(DialogType.DIALOG_REFERRAL_FAILURE, message),
                getSupportFragmentManager()
        );
    }

    @Override
    public void showReferralSuccess() {
        DialogUtils.showDialog(
                CustomDialogFragment.newInstance(DialogType.DIALOG_REFERRAL_SUCCESS),
                getSupportFragmentManager()
        );
    }

    @Override
    public void onBackPressed() {
        // If no fragment consumes the press, the navigation manager steps back.
        // super.onBackPressed is never called, so the default activity handling never runs here.
        if (!fragmentNavigationManager.dispatchBackPress()) {
            fragmentNavigationManager.navigateBack();
        }
    }
}
