package app.locations.di;

import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.LocationSummary;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Delegate for the handling of interactions between the user and the Check-in screen
 */
public abstract class CheckinPresenter extends BasePresenter<CheckinView> {


    /**
     * Request the current location.
     */
    public abstract void requestLocation();

    /**
     * Subscribe to check-in events.
     */
    public abstract void subscribeToCheckin(String deviceType, CheckinPresenter.CheckinListener listener);

    /**
     * Gets the available {@link LocationSummary}
     *
     * @return the available check-in locations
     */
    public abstract Observable<List<LocationSummary>> getLocations();


    /**
     * Receives the result of a check-in
     */
    public interface CheckinListener {
        /**
         * Called with the resulting check-in once a check-in succeeds.
         */
        void onCheckinSuccess(Checkin checkin);

        /**
         * Called with a message when a check-in fails. Implementations receive only the text, with
         * no error object.
         */
        void onCheckinError(String message);
    }

    /**
     * Get the currently shown location.
     */
    public abstract LocationSummary getLocation();


    /**
     * Forwarded from the screen's resume. This abstract class declares no more about what it must
     * do.
     */
    public abstract void onResume();


    /**
     * Load the checkin
     */
    public abstract void loadCheckin();


    /**
     * force a refresh of the current locations data
     */
    public abstract void refreshLocations();


    /**
     * Report if we are currently checked in
     *
     * @return whether we are checked in
     */
    public abstract Single<Boolean> getCheckInStatus();


    /**
     * Do not check in
     */
    public abstract void dismissCheckin();

    /**
     * Show the locations list
     */
    public abstract void showLocations();


    /**
     * Cancel the check-in process
     */
    public abstract void cancelCheckin();


    /**
     * Stop the check-in process
     */
    public abstract void stopCheckin();

    /**
     * Start the check-in process
     */
    public abstract void startCheckin();


    /**
     * Check in with the given employee code and location.
     *
     * @param code       which will be used
     * @param locationId the ID of the location
     */
    public abstract void checkInWithCode(String code, String locationId);


}
