/*
 * Drives the main screen. It loads tenant settings, tab, consent, check-in and login state as
 * RxJava Completables, keeps the first nearby location as the selected one, and answers the
 * check-in and credential requests the fragment relays. Results reach the screen either as Otto
 * bus events from postInitialEvents or as CheckinView calls made through onViewReady or getView.
 * selectedLocation is shared state: every locations emission resets it and resends the profile
 * through onResume. Top-ups read the saved card, so showLocations checks that a card exists before
 * offering the top-up dialog.
 */
package app.locations.di;

import android.location.Location;
import android.text.TextUtils;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.users.Extended;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;
import com.ssmctech.peppersdk.model.users.User;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.FcmTokenManager;
import app.checkout.support.OrderRepository;
import app.checkout.support.PrepayChecker;
import app.checkout.support.TenantSettingsManager;
import app.data.CheckinRepository;
import app.ui.decorator.UiSettings2;
import app.api.AppEvents.CardsEvent;
import app.api.AppEvents.CheckInResetEvent;
import app.api.AppEvents.ProfileEvent;
import app.api.AppEvents.RefreshUserEvent;
import app.api.AppEvents.SettingsEvent;
import app.api.AppEvents.UserTabChangedEvent;
import app.api.AppEvents.ValidateCheckInEvent;
import app.navigation.Navigator;
import app.ui.base.optional.Optional;

import com.squareup.otto.Bus;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class MainPresenter extends CheckinPresenter {

    public final StorageHelper userManager;
    public final PepperRepository apiService;
    public final Bus eventBus;
    public final CurrentSession locationsManager;
    public final AppResources appContext;
    public final UiSettings2 settingsProvider;
    public final CheckinManager checkinManager;
    public final Navigator checkInNavigator;
    public final CheckinRepository loginState;
    public final TopUpManager topUpManager;
    public final PrepayChecker featureFlags;
    public final OrderRepository tenantConfig;
    public final FcmTokenManager shareDataManager;
    public final TenantSettingsManager orderManager;
    public final AppReviewManager syncState;
    /**
     * Set only through setSelectedLocation. It stays null until a non-empty list arrives, and
     * while it is null onResume does nothing.
     */
    public LocationSummary selectedLocation;
    /**
     * Cleared by initialize; once the review request returns true, dismissCheckin stops asking.
     */
    public boolean hasSyncedSettings;

    public MainPresenter(final StorageHelper userManager,
                         final PepperRepository apiService,
                         final Bus eventBus,
                         final CurrentSession locationsManager,
                         final AppResources appContext,
                         final UiSettings2 settingsProvider,
                         final CheckinManager checkinManager,
                         final Navigator navigation,
                         final CheckinRepository loginState,
                         final PrepayChecker featureFlags,
                         final TopUpManager topUpManager,
                         final OrderRepository tenantConfig,
                         final FcmTokenManager shareDataManager,
                         final TenantSettingsManager orderManager,
                         final AppReviewManager syncState) {
        this.userManager = userManager;
        this.apiService = apiService;
        this.eventBus = eventBus;
        this.locationsManager = locationsManager;
        this.appContext = appContext;
        this.settingsProvider = settingsProvider;
        this.checkinManager = checkinManager;
        this.checkInNavigator = navigation;
        this.loginState = loginState;
        this.featureFlags = featureFlags;
        this.topUpManager = topUpManager;
        this.tenantConfig = tenantConfig;
        this.shareDataManager = shareDataManager;
        this.orderManager = orderManager;
        this.syncState = syncState;
    }

    @Override
    public void initialize() {
        // Clears a stored check-in at start-up and announces the reset, then flags that a sync is
        // needed and rearms the one-off review request.
        if (userManager.getCheckin() != null) {
            userManager.saveCheckin(null);
            eventBus.post(new CheckInResetEvent());
        }
        userManager.setSyncRequired(true);
        hasSyncedSettings = false;
    }

    @Override
    public void loadCheckin() {
        postInitialEvents();
    }

    public final io.reactivex.Completable loadUserAccount() {
        // Completes at once for a logged-out user. Otherwise the check-ins request is made and its
        // value dropped, so only its success or failure affects getCheckInStatus.
        if (!userManager.isLoggedIn()) {
            return io.reactivex.Completable.complete();
        }

        return apiService.hasCheckins(null).ignoreElement();
    }

    @Override
    public LocationSummary getLocation() {
        return selectedLocation;
    }

    @Override
    public Observable<List<LocationSummary>> getLocations() {
        // Each new last location triggers a nearby-locations request, and switchMapSingle drops
        // any request still in flight when a newer location arrives. Both the raw response and its
        // list are saved before the first entry becomes the selection. An error from any request
        // ends the whole stream.
        return locationsManager.observeLastLocation()
               .switchMapSingle(this::fetchNearbyLocations)
               .doOnNext(userManager::saveLocationsSummary)
               .map(LocationsSummaryResponse::getLocations)
               .doOnNext(userManager::saveLocations)
               .doOnNext(this::selectFirstLocation);
    }

    public final io.reactivex.Completable loadAccountBalance() {
        // Errors are turned into completion, so this branch never fails the merged status load.
        return orderManager.refreshTenantSettings().onErrorComplete();
    }

    public final io.reactivex.Completable loadCheckinStatus() {
        // Unlike the balance load, an error here fails the merged load.
        return apiService.hasOpenTab(null).ignoreElement();
    }

    public final io.reactivex.Completable loadUserConsent() {
        if (!userManager.isLoggedIn()) {
            return io.reactivex.Completable.complete();
        }

        // On success, the fetched user decides between the data-sharing path and a token refresh.
        return apiService.fetchCurrentUser(null)
               .doOnSuccess(this::checkDataSharing)
               .ignoreElement();
    }

    @Override
    public void stopCheckin() {
        // Forgets the analytics user before reposting the refresh events.
        AnalyticsManager.getInstance().setUser(null);
        postInitialEvents();
    }

    @Override
    public void startCheckin() {}

    @Override
    public void dismissCheckin() {
        // Asks the review manager on each resume until it reports true; after that, calls return
        // at once until initialize clears the flag.
        if (hasSyncedSettings) {
            return;
        }

        hasSyncedSettings = syncState.requestReview();
    }


    @Override
    public void showLocations() {
        // Does nothing for logged-out or non-prepay users. Without a saved card the view is sent
        // to add one, because performTransaction reads that card; with a card, the top-up dialog
        // is shown.
        if (!userManager.isLoggedIn() || !featureFlags.isPrepay()) {
            return;
        }

        if (userManager.getSavedCard() == null) {
            onViewReady(CheckinView::showLoading);
            return;
        }

        onViewReady(CheckinView::showCheckinSuccess);
    }

    @Override
    public void refreshLocations() {
        performTransaction(orderManager.getTopupAmountAlternative());
    }

    @Override
    public void cancelCheckin() {
        performTransaction(orderManager.getTopupAmountDefault());
    }

    @Override
    public Single<Boolean> getCheckInStatus() {
        // The logged-in checks inside loadUserAccount and loadUserConsent run here, when this
        // method is called, not on subscribe. mergeArray subscribes to the four loads together and
        // completes when all of them do. The login-state check runs only after that, and its
        // boolean opens the default menu or shows the cancel dialog. Any error from the merged
        // part, other than the balance load, which never errors, skips the login check and fails
        // the Single; success always emits true.
        final io.reactivex.Completable accountRequest = loadAccountBalance();
        final io.reactivex.Completable statusRequest = loadCheckinStatus();

        final io.reactivex.Completable consentRequest = loadUserConsent();
        final io.reactivex.Completable accountState = loadUserAccount();
        final io.reactivex.Completable loginState = this.loginState.observeLoginState()
                .doOnSuccess(this::onLocationPermissionResult)
                .ignoreElement();

        return io.reactivex.Completable.concatArray(io.reactivex.Completable.mergeArray(accountRequest,
                                     statusRequest,
                                     consentRequest,
                                     accountState),
                loginState)
                .toSingle(() -> true);
    }

    @Override
    public void requestLocation() {
        // Reruns the full status load with both outcomes ignored; the cancel dialog's retry button
        // uses this.
        addDisposable(getCheckInStatus()
                .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(),
                        io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    @Override
    public void checkInWithCode(String secretDJScreenname, String secretDJPassword) {
        // Stores the screen name and password hash as the user's extended details rather than
        // checking in. Success is ignored, and a failure goes to showError, which falls back to
        // generic text when the message is empty.
        final UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        final Extended extended = new Extended();
        extended.secretDJScreenname = secretDJScreenname;
        extended.secretDJPassword = secretDJPassword;

        request.setExtended(extended);

        addDisposable(
            apiService.updateUserDetails(request, null)
                .subscribe(
                    io.reactivex.internal.functions.Functions.emptyConsumer(),
                    error -> onViewReady(v -> v.showError(error.getMessage()))
                )
        );
    }


    @Override
    public void subscribeToCheckin(final String locationId,
                                   final CheckinPresenter.CheckinListener listener) {
        // With an id, fetches the full location and checks in there, reporting either the check-in
        // or the error message to the listener. A null id fails at once with the no-locations text
        // and makes no request.
        if (locationId != null) {
            addDisposable(
                apiService
                    .fetchLocation(
                        locationId,
                        null
                    )
                    .flatMap(checkinManager::checkInToLocation)
                    .subscribe(
                        listener::onCheckinSuccess,
                        error -> listener.onCheckinError(error.getMessage())
                    )
            );
        } else {
            listener.onCheckinError(appContext.getString(R.string.error_no_locations));
        }
    }

    @Override
    public void onResume() {
        // Returns early when no view is attached or no location has been selected yet. Nothing is
        // sent when no user is stored either.
        if (getView() == null || selectedLocation == null) {
            return;
        }

        final String locationTitle = selectedLocation.getTitle();
        final Double locationLongitude = selectedLocation.getLongitude();
        final Double locationLatitude = selectedLocation.getLatitude();

        final User user = userManager.getUser();
        final Checkin checkin = userManager.getCheckin();

        if (user != null) {
            
            final String baseUrl = appContext.getString(R.string.secret_dj_url);
            final String screenNamePrefix = appContext.getString(R.string.secret_dj_screen_name_prefix);
            final String screenName = user.getExtended().secretDJScreenname;
            final String liveVersionHash = user.getExtended().secretDJPassword;
            // Read from the location's extended properties, so it may be null.
            final String profileId = selectedLocation.getExtendedProperty("secretDjId");
            final SecretDjCredentials creds = new SecretDjCredentials(
                baseUrl,
                screenNamePrefix,
                user.getFirstName(),
                user.getLastName(),
                screenName,
                liveVersionHash);

            // The third argument is true only when a stored check-in exists for this location's
            // id. TextUtils.equals also treats two null ids as equal.
            final Profile profile = new Profile(
                profileId != null ? profileId : null,
                locationTitle,
                checkin != null && TextUtils.equals(checkin.getLocationId(), selectedLocation.getId()),
                locationLongitude,
                locationLatitude);

            // Colours come from the settings provider, and the background is a fixed mipmap
            // resource id.
            final UiSettings settings = new UiSettings(
                R.mipmap.alert_background,
                settingsProvider.getPrimaryColor(),
                settingsProvider.getSecondaryColor(),
                settingsProvider.getAccentColor(),
                settingsProvider.getTextColor(),
                settingsProvider.getButtonColor(),
                settingsProvider.getLinkColor(),
                settingsProvider.getHeaderColor(),
                settingsProvider.getFooterColor(),
                settingsProvider.getDividerColor(),
                settingsProvider.getErrorColor(),
                settingsProvider.getSuccessColor(),
                settingsProvider.getWarningColor(),
                settingsProvider.getInfoColor(),
                settingsProvider.getOverlayColor());
            getView().showProfile(creds, profile, settings);
        }
    }

    /**
     * Tops up the given amount with the saved card's method type, so a saved card must exist.
     * Success is ignored and errors go to onTopUpError.
     */
    public final void performTransaction(final int amount) {
        addDisposable(
            topUpManager.topUp(userManager.getSavedCard().getMethodType(), amount)
                .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, this::onTopUpError)
        );
    }

    private void selectFirstLocation(final List<LocationSummary> locations) {
        // A null or empty list leaves the previous selection in place.
        if (locations == null || locations.isEmpty()) {
            return;
        }

        setSelectedLocation(locations.get(0));
    }

    private SingleSource<LocationsSummaryResponse> fetchNearbyLocations(final Optional<Location> location) {
        // Unwraps the optional location and passes it to the nearby-locations request together
        // with the fixed value 50.
        return apiService.fetchNearbyLocations(
            location.getValue(), 
            50,
            null
        );
    }

    private void onTopUpError(final Throwable e) {
        // A timeout shows the timeout dialog through hideLoading; any other error shows its
        // message, or the generic top-up text when there is none.
        if (e instanceof TopUpManager.TopUpTimeoutError) {
            onViewReady(CheckinView::hideLoading);
        } else {
            onViewReady(v -> v.showError(e.getMessage()));
        }
    }

    private void onLocationPermissionResult(final Boolean value) {
        // The Boolean is unboxed, so a null value would throw. True opens the default menu, while
        // false shows the cancel dialog with its retry button.
        if (value) {
            checkInNavigator.openDefaultMenu();
        } else {
            onViewReady(CheckinView::showCheckinCancelled);
        }
    }

    private void checkDataSharing(final User user) {
        // Users who have not agreed to share data are sent to showLocationList, which opens the
        // menu; for the others, the token is refreshed.
        if (!user.hasAgreedToShareData()) {
            getView().showLocationList();
        } else {
            shareDataManager.refreshToken();
        }
    }

    /**
     * Every selection immediately pushes a fresh profile to the view through onResume.
     */
    public void setSelectedLocation(LocationSummary selectedLocation) {
        this.selectedLocation = selectedLocation;

        onResume();
    }

    /**
     * The fragment handles ValidateCheckInEvent by reloading the stored check-in and
     * UserTabChangedEvent by toggling its tabs and pay-at-table views; the other four events go to
     * other subscribers.
     */
    public final void postInitialEvents() {
        eventBus.post(new RefreshUserEvent());
        eventBus.post(new ValidateCheckInEvent());
        eventBus.post(new UserTabChangedEvent(userManager.getCurrentOrder()));
        eventBus.post(new CardsEvent());
        eventBus.post(new ProfileEvent());
        eventBus.post(new SettingsEvent());
    }
}
