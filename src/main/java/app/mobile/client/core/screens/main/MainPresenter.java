/*
 * Main-screen presenter that keeps its collaborators as public final fields and turns view events
 * into repository calls, bus events and view updates. Network subscriptions are handed to
 * addDisposable, and view updates go through runOnView. Check-in and favourite changes post a
 * RefreshUserEvent on the bus when they succeed, while errors from those calls and from location
 * tracking are ignored. The toolbar colour and the title are kept so later calls can reuse them.
 */
package app.mobile.client.core.screens.main;

import androidx.fragment.app.Fragment;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.google.android.gms.location.LocationRequest;
import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.users.User;

import java.util.ArrayList;
import java.util.List;

import app.api.AppEvents;
import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.LocationTracker;
import app.locations.di.MainFragment;
import app.ui.base.BasePresenter;
import com.squareup.otto.Bus;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * Presenter of the main screen: toolbar title and colour, the home alignment, the referral code
 * claimed at start, check-in from a launch intent, favourites, photos, location updates, logout.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public final StorageHelper storageHelper;
    public final PepperRepository pepperRepository;
    public final CurrentSession currentSession;
    public final CheckinManager checkinManager;
    public final AvatarManager avatarManager;
    public final LocationTracker locationTracker;
    public final Bus eventBus;

    /**
     * Both fields hold the last value set. updateTitle passes toolbarColor to the view, so the
     * title shows in the colour set earlier.
     */
    public String title;
    public int toolbarColor;
    /**
     * Only one location subscription runs at a time; this field lets stopLocationUpdates dispose
     * of it.
     */
    public Disposable locationUpdates;

    public MainPresenter(StorageHelper storageHelper, PepperRepository pepperRepository,
                         CurrentSession currentSession, CheckinManager checkinManager,
                         AvatarManager avatarManager, LocationTracker locationTracker, Bus eventBus) {
        this.storageHelper = storageHelper;
        this.pepperRepository = pepperRepository;
        this.currentSession = currentSession;
        this.checkinManager = checkinManager;
        this.avatarManager = avatarManager;
        this.locationTracker = locationTracker;
        this.eventBus = eventBus;
    }

    @Override
    public void initialize() {
    }

    /** Claims a referral code kept from the link that opened the app. */
    public void start() {
        String code = storageHelper.getReferralCode();
        if (code == null || code.isEmpty()) {
            return;
        }
        // The stored code is blanked before the claim is sent, so a second call to start does not
        // claim it again; a failed claim is reported but never retried.
        storageHelper.saveReferralCode("");
        addDisposable(pepperRepository.claimReferral(code, null).subscribe(
                response -> runOnView(view -> { view.showReferralSuccess(); return Unit.INSTANCE; }),
                error -> runOnView(view -> { view.showReferralFailure(error.getMessage()); return Unit.INSTANCE; })));
    }

    /** The home screen lies under the toolbar; every other screen starts below it. */
    public void onScreenChanged(Fragment current) {
        runOnView(view -> {
            // A null fragment is aligned the same way as the home screen.
            if (current == null || current instanceof MainFragment) {
                view.alignContentToTop();
            } else {
                view.alignContentBelowToolbar();
            }
            // The toolbar style is refreshed after every change of screen, whichever alignment was
            // chosen.
            view.refreshToolbarStyle();
            return Unit.INSTANCE;
        });
    }

    public void updateToolbarStyle(int color) {
        toolbarColor = color;
        runOnView(view -> { view.setToolbarColor(color); return Unit.INSTANCE; });
    }

    public void updateTitle(String title) {
        this.title = title;
        runOnView(view -> { view.showToolbarTitle(title, toolbarColor); return Unit.INSTANCE; });
    }

    /**
     * A successful check-in posts RefreshUserEvent; a failed one is dropped silently.
     */
    public void checkIn(Location location) {
        addDisposable(checkinManager.checkInToLocation(location).subscribe(
                checkin -> eventBus.post(new AppEvents.RefreshUserEvent()), error -> { }));
    }

    /**
     * The activity has saved the link's code; the deep link itself is routed by DeepLinkHandler, so
     * nothing more is done here.
     */
    public void onDeepLink(String deepLink) {
    }

    public void addFavouriteLocation(Location location) {
        // The whole favourites list is sent: the stored user's favourite ids are rebuilt as items
        // and the new venue is appended. With no stored user the list holds only the new venue,
        // and a venue already in the list is appended again.
        List<FavouriteItem> favourites = new ArrayList<>();
        User user = storageHelper.getUser();
        if (user != null && user.getFavouriteLocations() != null) {
            for (String locationId : user.getFavouriteLocations()) {
                favourites.add(new FavouriteItem(null, null, locationId));
            }
        }
        favourites.add(new FavouriteItem(null, null, location.get_id()));
        addDisposable(pepperRepository.updateFavourites(favourites, null).subscribe(
                updated -> eventBus.post(new AppEvents.RefreshUserEvent()), error -> { }));
    }

    public void removeFavouriteLocation(Location location) {
        // Removal sends only the venue id, whereas adding sends the full list.
        addDisposable(pepperRepository.removeFavourite(location.get_id(), null).subscribe(
                () -> eventBus.post(new AppEvents.RefreshUserEvent()), error -> { }));
    }

    /** LogoutManager clears the session on the LogoutEvent; the screen goes back to the start. */
    public void logout() {
        runOnView(view -> { view.showStartScreen(); return Unit.INSTANCE; });
    }

    public void choosePhoto() {
        avatarManager.requestGalleryAccess();
    }

    public void takePhoto() {
        avatarManager.requestCameraAccess();
    }

    /** The avatar manager uploads the photo from the activity result it receives on the bus. */
    public void onPhotoCaptured() {
    }

    public void onLocationPermissionGranted() {
        startLocationUpdates();
    }

    public void startLocationUpdates() {
        // Stopping first means a repeated call does not leave an earlier subscription running.
        stopLocationUpdates();
        // LocationRequest.create() uses the library's default request settings; each fix becomes
        // the session's last location.
        locationUpdates = locationTracker.observeLocationUpdates(LocationRequest.create())
                .subscribe(currentSession::setLastLocation, error -> { });
        // The subscription is both kept in the field and handed to addDisposable with the
        // presenter's other subscriptions.
        addDisposable(locationUpdates);
    }

    public void stopLocationUpdates() {
        if (locationUpdates != null) {
            locationUpdates.dispose();
            locationUpdates = null;
        }
    }

    public void refreshLastLocation() {
        // A one-off read of the last known location, stored in the session the same way as live
        // updates.
        addDisposable(locationTracker.getLastLocation().subscribe(currentSession::setLastLocation, error -> { }));
    }
}
