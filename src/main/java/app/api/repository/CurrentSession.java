/*
 * The getter and the stream both read one BehaviorSubject, so a location set through
 * setLastLocation reaches both at once. Subscribers get the current value as soon as they
 * subscribe, then each update.
 */
package app.api.repository;

import android.location.Location;

import app.ui.base.optional.Optional;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the device's last known location for the running app. Readers get it as a value or as a
 * stream that replays the latest one; the stream starts empty until a location is set.
 */
public final class CurrentSession {

    /**
     * Public and mutable, so code holding this object can also push values into it directly.
     */
    public final BehaviorSubject<Optional<Location>> lastLocation =
            BehaviorSubject.createDefault(Optional.<Location>empty());

    public CurrentSession() {
    }

    /**
     * Null while no location is known.
     */
    public Location getLastLocation() {
        // Seeded with a default, the subject holds a value from the start; the null check only
        // covers getValue itself.
        Optional<Location> current = lastLocation.getValue();
        return current == null ? null : current.getValue();
    }

    public Observable<Optional<Location>> observeLastLocation() {
        // Hands out the subject itself typed as an Observable, so readers see every later update.
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        lastLocation.onNext(Optional.of(location));
    }
}
