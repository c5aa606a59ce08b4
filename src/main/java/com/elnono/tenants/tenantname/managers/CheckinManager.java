/*
 * Drives the check-in flow. It looks up nearby locations of a type, asks the user to pick one
 * through a dialog, loads that location, validates it and sends a manual check-in; it also checks
 * the user out. Results are RxJava Singles or a Completable that fail with CheckInError, and many
 * failures first show a dialog and log an analytics error code. Successful check-in and check-out
 * are announced on the shared Otto bus. The stored user, the stored check-in and the last known
 * position decide which path is taken.
 */
package com.elnono.tenants.tenantname.managers;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.LocationsSummaryResponse;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ItemType;

import app.api.AppEvents;
import app.util.format.AppNameFormatter;
import app.api.repository.PepperRepository;
import app.api.repository.CurrentSession;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.CheckinLocationCallback;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.CollectionUtils;
import app.ui.anim.LocationUtils;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.dialog.BarcodeDialog;
import app.ui.dialog.TextDialog;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import features.locations.dialog.LocationsDialogFragment;
import com.squareup.otto.Bus;

import kotlin.Unit;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckinManager
{
    public final PepperRepository checkinHelper;
    public final CurrentSession locationProvider;
    public final Navigator dialogManager;
    public final ProgressDialogHelper progressFactory;
    public final Bus eventBus;
    public final StorageHelper storageHelper;
    public final AppResources context;
    public final TenantSettingsManager configDataManager;
    public final OfflineCheckinHelper offlineInfo;

    public CheckinManager ( final PepperRepository checkinHelper,
                            final CurrentSession locationManager,
                            final ProgressDialogHelper progressFactory,
                            final Navigator dialogManager,
                            final Bus eventBus,
                            final StorageHelper storageHelper,
                            final AppResources context,
                            final TenantSettingsManager configDataManager,
                            final OfflineCheckinHelper offlineInfo )
    {
        this.checkinHelper = checkinHelper;
        this.locationProvider = locationManager;
        this.dialogManager = dialogManager;
        this.progressFactory = progressFactory;
        this.eventBus = eventBus;
        this.storageHelper = storageHelper;
        this.context = context;
        this.configDataManager = configDataManager;
        this.offlineInfo = offlineInfo;
    }

    /**
     * Posts a UserCheckedOutEvent carrying the check-in that was just removed; it is called only
     * from checkOut, after the delete completes.
     */
    private void publishCheckin ( final Checkin checkin )
    {
        eventBus.post( new AppEvents.UserCheckedOutEvent( checkin ) );
    }

    /**
     * Sorts a copy of the input by distance from the user, so the caller's list keeps its order.
     * It then walks the copy nearest first, keeping summaries that pass isSummaryWithinRange until
     * maxLocations are kept. Example with maxLocations 3 and distances 95, 20, 50, 30: the sorted
     * order is 20, 30, 50, 95 and the result is 20, 30, 50. An empty input gives an empty list.
     */
    public static List<LocationSummary> nearestLocations ( final List<LocationSummary> unfiltered,
                                                           final int maxLocations )
    {
        final List<LocationSummary> sorted = new ArrayList<>( unfiltered );
        Collections.sort( sorted, ( lhs, rhs ) ->
                Double.compare( LocationUtils.distanceInMetres( lhs ),
                                LocationUtils.distanceInMetres( rhs ) ) );

        final List<LocationSummary> withinDistance = new ArrayList<>();
        for ( int i = 0; i < sorted.size(); i++ )
        {
            if ( isSummaryWithinRange( sorted.get( i ) ) )
            {
                withinDistance.add( sorted.get( i ) );
            }

            // The size check runs after each candidate, so the result never grows past
            // maxLocations when that is at least one; with zero, the loop ends after the first
            // element, which is kept only if it is within range.
            if ( withinDistance.size() >= maxLocations )
            {
                break;
            }
        }

        return withinDistance;
    }

    /**
     * True when LocationUtils reports the summary at most 80 metres away; isWithinCheckinRange
     * applies the same limit to a full Location.
     */
    public static boolean isSummaryWithinRange ( final LocationSummary locationSummary )
    {
        return LocationUtils.distanceInMetres( locationSummary ) <= 80.0;
    }

    /**
     * Runs as a side effect of a successful check-in: it logs analytics with the geo flag and
     * location id, then posts UserCheckedInEvent for bus subscribers.
     */
    private void onManualCheckinSuccess ( final boolean geoCheckin,
                                          final String locationId,
                                          final Checkin checkin )
    {
        AnalyticsManager.getInstance().logCheckinSuccess( geoCheckin, locationId );
        eventBus.post( new AppEvents.UserCheckedInEvent( checkin ) );
    }

    /**
     * Checks in with the range check on and a progress dialog built from the abstract progress
     * string; it is the last step of checkIn.
     */
    public Single<Checkin> checkInToLocation ( final Location location )
    {
        return checkInToLocationWithProgress( location, true, progressFactory.dialogForResource(
                R.string.progress_abstract ) );
    }

    /**
     * Chooses among four outcomes in this order: user not ready, already checked in here, too far
     * away, or a network check-in. Readiness comes first, so its dialog is the one shown. When
     * coverGeoRadius is false the distance is never checked.
     */
    public Single<Checkin> checkInToLocationWithProgress ( final Location location,
                                                      final boolean coverGeoRadius,
                                                      final TextDialog dialog )
    {
        // When isUserReady returns false it has already shown the sign-in or add-photo dialog.
        if ( !isUserReady() )
        {
            return Single.error( new CheckInError( "User error", true ) );
        }

        // If the stored check-in has this location's id, it is returned without a request, so
        // checking in again at the same place does not create a new check-in.
        final Checkin currentCheckin = storageHelper.getCheckin();
        if ( currentCheckin != null && TextUtils.equals( currentCheckin.getLocationId(),
                                                         location.get_id() ) )
        {
            return Single.just( currentCheckin );
        }
        else if ( coverGeoRadius && !isWithinCheckinRange( location ) )
        {
            // The dialog is shown and analytics logged before the error is returned, so callers
            // need no message of their own for this case.
            showTooFarDialog( location );
            return Single.error( new CheckInError( "Too far", true ) );
        }
        else
        {
            // The check-in is always sent as a geo check-in here, whatever coverGeoRadius was.
            return manualCheckin( location.get_id(), true, dialog );
        }
    }

    /**
     * Throws instead of returning, so when it runs inside doOnSuccess the thrown CheckInError
     * becomes the Single's error. The order of checks picks the message: missing body or list,
     * then an empty list, then no summary within range. These errors use the one-argument
     * constructor and so are not marked retryable.
     */
    public final void validateLocationsResponse ( final LocationsSummaryResponse response )
    {
        if ( response == null || response.getLocations() == null )
        {
            throw new CheckInError( context.getString( R.string.error_abstract ) );
        }

        if ( response.getLocations().isEmpty() )
        {
            throw new CheckInError( context.getString( R.string.error_no_locations ) );
        }

        // Uses the same limit of 3 as the map step in checkIn, so a response that passes here
        // leaves at least one summary for the picker.
        if ( nearestLocations( response.getLocations(), 3 ).isEmpty() )
        {
            throw new CheckInError( context.getString( R.string.error_no_locations_nearby ) );
        }
    }

    /**
     * Ends the check-in chain for a location that cannot take an online check-in. If check-in is
     * disabled it shows the disabled dialog; if both the location and the tenant settings allow
     * offline check-in it shows the barcode dialog. Each case throws a CheckInError with the
     * retryable flag set, after its dialog is shown. Otherwise the method returns normally.
     */
    @SuppressLint ( "StringFormatInvalid" )
    public final void validateLocation ( final Location location )
    {
        if ( !location.isCheckInEnabled() )
        {
            showCheckinDisabledDialog( location );

            throw new CheckInError( context.getString( R.string.error_location_disabled,
                                                       AppNameFormatter.format( location.getTitle() ) ),
                                    true );
        }
        else if ( location.isOfflineCheckInEnabled() && configDataManager.isOfflineCheckinEnabled() )
        {
            // Offline check-in takes priority over an online request, so the barcode is shown and
            // no check-in request is sent.
            showOfflineCheckinDialog();

            throw new CheckInError( "Offline check in", true );
        }
    }

    /**
     * Returns true only for a stored user who has a profile photo. With no stored user it shows
     * the sign-in dialog; with no photo it shows the add-photo dialog. Each call made while the
     * user is not ready therefore shows a dialog.
     */
    public final boolean isUserReady ()
    {
        final User user = storageHelper.getUser();
        if ( user == null )
        {
            showLoginRequired();
            return false;
        }
        else if ( !user.getHasProfilePhoto() )
        {
            showAddPhotoDialog();
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Sends the check-in request with method "MANUAL" and source "GEO" or "BEACON", chosen by
     * isGeoCheckin. The doOnSuccess and doOnError steps only log and post events; the result or
     * error reaches the subscriber unchanged.
     */
    public Single<Checkin> manualCheckin ( final String locationId,
                                      final boolean isGeoCheckin,
                                      final TextDialog dialog )
    {
        return checkinHelper.fetchCheckinDetails( locationId,
                                                  "MANUAL",
                                                  isGeoCheckin
                                                  ? "GEO"
                                                  : "BEACON",
                                                  dialog )
                                  .doOnSuccess( checkin -> onManualCheckinSuccess( isGeoCheckin,
                                                                         locationId,
                                                                         checkin ) )
                                  .doOnError( throwable -> AnalyticsManager.getInstance()
                                                                   .logCheckinError( throwable.getMessage() ) );
    }

    /**
     * Each subscription opens a fresh picker dialog. The Single succeeds with the chosen summary,
     * or fails with a retryable CheckInError if the dialog is dismissed without a choice.
     */
    public final Single<LocationSummary> pickLocation ( final ItemType type,
                                                   final List<LocationSummary> summaries )
    {
        return Single.create( y -> showLocationPicker( type, summaries, y ) );
    }

    /**
     * Wires the dialog to the emitter in three ways: the callback emits the choice, dismissing
     * reports a missing choice, and disposing the subscription dismisses the dialog.
     */
    private void showLocationPicker ( final ItemType itemType,
                                      final List<LocationSummary> summaries,
                                      final SingleEmitter<LocationSummary> emitter )
    {
        final LocationsDialogFragment dialog = dialogManager.showLocationPicker( itemType, summaries,
                                                                                 new CheckinLocationCallback(
                                                                                         emitter,
                                                                                         summaries ) );

        // Once a choice has been emitted the emitter counts as disposed, so the dismiss that
        // follows does not turn the success into an error.
        dialog.setDismissCallback( () -> reportMissingLocation( emitter ) );
        // Disposing the subscription, for example when the checkIn chain is unsubscribed, closes
        // the picker.
        emitter.setCancellable( dialog::dismiss );
    }

    /**
     * Emits the entry of the given list that has the same id as the picked summary.
     */
    public static Unit emitSelectedSummary ( final SingleEmitter<LocationSummary> emitter,
                                          final List<LocationSummary> summaries,
                                          final LocationSummary selected )
    {
        emitter.onSuccess( CollectionUtils.find( summaries,
                                                 summary -> TextUtils.equals( summary.getId(),
                                                                              selected.getId() ) ) );
        return null;
    }

    /**
     * The isDisposed guard means a dismiss after a success or after cancellation emits nothing
     * more.
     */
    private void reportMissingLocation ( final SingleEmitter<?> emitter )
    {
        if ( !emitter.isDisposed() )
        {
            emitter.onError( new CheckInError( context.getString( R.string.error_select_location ),
                                               true ) );
        }
    }

    /**
     * Adapter for the flatMap step in checkIn; it opens the picker for the given type and
     * summaries.
     */
    private SingleSource<LocationSummary> loadSummaries ( final ItemType itemType,
                                                final List<LocationSummary> summaries )
    {
        return pickLocation( itemType, summaries );
    }

    /**
     * Loads the full Location for the picked summary by its id; validateLocation and the range
     * check then read that Location.
     */
    private SingleSource<Location> fetchCheckinForSummary ( final LocationSummary locationSummary )
    {
        return checkinHelper.fetchLocation( locationSummary.getId(), null );
    }

    /**
     * Finds nearby locations of a specific type, lets the user pick one of them and checks them
     * in to it. Fails with an error if the user's position is unknown, or if they are not signed
     * in or have no profile photo, in which case an appropriate dialog is shown.
     */
    public Single<Checkin> checkIn ( final ItemType itemType )
    {
        // The position is checked before the user, so with no position only the location error
        // dialog appears, not a sign-in or photo prompt.
        if ( locationProvider.getLastLocation() == null )
        {
            showLocationErrorDialog();
            return Single.error( new CheckInError( context.getString( R.string.locations_no_lat_long ),
                                          true ) );
        }

        if ( !isUserReady() )
        {
            // The readiness dialog has already been shown; this error carries only a generic
            // message.
            return Single.error( new CheckInError( context.getString( R.string.error_abstract ), true ) );
        }

        // Steps in order: fetch summaries near the last position, validate the response, keep the
        // 3 nearest within range, let the user pick one, load that location, validate it, then
        // check in with the range check on. An error thrown or returned at any step skips the
        // remaining steps and reaches the subscriber.
        return checkinHelper.fetchLocationsByType( itemType,
                                                   locationProvider.getLastLocation(),
                                                   progressFactory.createDialogForMessage(
                                                           R.string.progress_searching_for_locations ) )
                            .doOnSuccess( this::validateLocationsResponse )
                            .map( locationsSummaryResponse -> nearestLocations(
                                    locationsSummaryResponse.getLocations(), 3 ) )
                            .flatMap( locationSummaries -> loadSummaries( itemType,
                                                                    locationSummaries ) )
                            .flatMap( this::fetchCheckinForSummary )
                            .doOnSuccess( this::validateLocation )
                            .flatMap( this::checkInToLocation );
    }

    /**
     * Deletes the check-in behind a progress dialog. Only after the delete completes does it log
     * the check-out and post UserCheckedOutEvent, so a failed delete posts nothing.
     */
    public io.reactivex.Completable checkOut ( final Checkin checkin )
    {
        return checkinHelper.deleteCheckin( checkin,
                                            progressFactory.createDialogForMessage(
                                                    R.string.progress_checking_out ) )
                            .doOnComplete( () -> AnalyticsManager.getInstance().logUserCheckedOut() )
                            .doOnComplete( () -> publishCheckin( checkin ) );
    }

    /**
     * Returns false when the location is null or no last position is known. Otherwise it returns
     * true when the straight-line distance from the last position to the location's coordinates is
     * at most 80 metres. The provider name passed to the android Location is only a label.
     */
    public final boolean isWithinCheckinRange ( final Location location )
    {
        if ( location == null )
        {
            return false;
        }

        final android.location.Location locationSpot = new android.location.Location( "tenant" );
        locationSpot.setLatitude( location.getLatitude() );
        locationSpot.setLongitude( location.getLongitude() );

        final android.location.Location currentLocation = locationProvider.getLastLocation();

        return currentLocation != null &&
               currentLocation.distanceTo( locationSpot ) <= 80.0F;
    }

    /**
     * Button handlers for the add-photo and location-error dialogs; each ignores the clicked view
     * and only posts an event on the bus.
     */
    private void onTakePhotoClicked ( final View view )
    {
        eventBus.post( new AppEvents.TakePhotoEvent() );
    }

    private void onChoosePhotoClicked ( final View view )
    {
        eventBus.post( new AppEvents.ChoosePhotoEvent() );
    }

    private void onRetryLocationClicked ( final View view )
    {
        eventBus.post( new AppEvents.LocationPermissionEvent() );
    }

    /**
     * Shows the offline check-in dialog with the barcode value and format supplied by the offline
     * helper; validateLocation calls it before throwing its error.
     */
    public void showOfflineCheckinDialog ()
    {
        final String barcode = offlineInfo.getBarcodeValue();
        final BarcodeDialog dialog = BarcodeDialog.newInstance(
                context.getString( R.string.dialog_offline_checkin_title ),
                context.getString( R.string.dialog_offline_checkin_text ),
                offlineInfo.getBarcodeFormat(), barcode );

        dialogManager.showDialog( dialog );
    }

    /**
     * Logs LOCATION_NOT_AVAILABLE, then shows the unable-to-check-in dialog with the location's
     * formatted title in its text.
     */
    public final void showCheckinDisabledDialog ( final Location location )
    {
        AnalyticsManager.getInstance().logCheckinError( "LOCATION_NOT_AVAILABLE" );
        final String text = context.getString( R.string.dialog_checkin_disabled_text,
                                               AppNameFormatter.format( location.getTitle() ) );
        final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_UNABLE_TO_CHECKIN, text );

        dialogManager.showDialog( dialog );
    }

    /**
     * Uses the same dialog type as the disabled case but with the too-far text, and logs
     * USER_TOO_FAR.
     */
    public final void showTooFarDialog ( final Location location )
    {
        AnalyticsManager.getInstance().logCheckinError( "USER_TOO_FAR" );
        final String text = context.getString( R.string.dialog_unable_to_checkin_text,
                                               AppNameFormatter.format( location.getTitle() ) );
        final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_UNABLE_TO_CHECKIN, text );

        dialogManager.showDialog( dialog );
    }

    /**
     * Logs USER_NO_AVATAR and the prompt-shown event, then shows a three-button dialog: take a
     * photo, choose a photo, or later. The later button only logs analytics.
     */
    public final void showAddPhotoDialog ()
    {
        AnalyticsManager.getInstance().logCheckinError( "USER_NO_AVATAR" );
        final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_ADD_PHOTO );
        dialog.setFirstButtonListener( this::onTakePhotoClicked );
        dialog.setSecondButtonListener( this::onChoosePhotoClicked );
        dialog.setThirdButtonListener( view ->
                                               AnalyticsManager.getInstance()
                                                               .logProfileAddPhotoLaterPressed() );
        AnalyticsManager.getInstance().logProfilePromptAddPhotoShowed();
        dialogManager.showDialog( dialog );
    }

    /**
     * Logs NO_USER_LOCATION; the dialog's first button posts LocationPermissionEvent.
     */
    public final void showLocationErrorDialog ()
    {
        AnalyticsManager.getInstance().logCheckinError( "NO_USER_LOCATION" );
        final CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_ERROR_FIND_LOCATION );
        dialog.setFirstButtonListener( this::onRetryLocationClicked );
        dialogManager.showDialog( dialog );
    }

    /**
     * Logs NO_USER_LOGIN and asks the navigator to show its sign-in dialog.
     */
    public final void showLoginRequired ()
    {
        AnalyticsManager.getInstance().logCheckinError( "NO_USER_LOGIN" );
        dialogManager.showSignInDialog();
    }

    /**
     * Error type for every check-in failure in this class. Because it is an inner class, instances
     * are created through a CheckinManager. The one-argument constructor leaves retryable false;
     * the readiness, range, picker and validateLocation paths set it to true.
     */
    public class CheckInError extends RuntimeException
    {
        public final boolean retryable;

        public CheckInError ( final String message )
        {
            this( message, false );
        }

        public CheckInError ( final String message, final boolean retryable )
        {
            super( message );
            this.retryable = retryable;
        }

        public boolean isRetryable ()
        {
            return retryable;
        }
    }
}
