/*
 * Holds at most one location subscription at a time. startUpdates disposes any earlier
 * subscription before subscribing again, and stopUpdates disposes it and clears it. Each location
 * is written to the session as it arrives, and errors are only printed.
 */
package app.checkout.support;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;

import app.api.repository.CurrentSession;

import io.reactivex.disposables.Disposable;

/**
 * Follows the device's location while a screen needs it and keeps the session's last location up
 * to date.
 */
public class LocationUpdatesManager {

    public final LocationTracker locationTracker;
    public final CurrentSession currentSession;
    private Disposable updates;

    public LocationUpdatesManager(LocationTracker locationTracker, CurrentSession currentSession) {
        this.locationTracker = locationTracker;
        this.currentSession = currentSession;
    }

    public boolean isPermissionGranted() {
        // Holding either the fine or the coarse location permission counts as granted.
        return ContextCompat.checkSelfPermission(locationTracker.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(locationTracker.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void startUpdates() {
        // Stopping first means that calling startUpdates twice still leaves exactly one
        // subscription.
        stopUpdates();
        updates = locationTracker.observeLocationUpdates(LocationRequest.create())
                .subscribe(currentSession::setLastLocation, Throwable::printStackTrace);
    }

    public void stopUpdates() {
        // This does nothing when no updates are running, and nulling the field makes a second call
        // a no-op.
        if (updates != null) {
            updates.dispose();
            updates = null;
        }
    }
}
