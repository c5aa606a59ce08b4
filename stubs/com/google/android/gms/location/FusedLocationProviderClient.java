// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms:play-services-location):
// there is no location hardware, so the only source of fixes is mock mode (setMockMode /
// setMockLocation, as on the real client), which a test drives. The last mocked location is the last
// location; before any, there is none. Updates go to every registered callback.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Shared by every client of the process, as the fused provider is one service. */
    private static final Object LOCK = new Object();
    private static boolean mockMode;
    private static Location lastLocation;
    private static final Map<LocationCallback, Looper> CALLBACKS = new LinkedHashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** The last known location, or null (a successful task with no result) when there is none. */
    public Task<Location> getLastLocation() {
        checkPermission();
        synchronized (LOCK) {
            // This returns a task that has already finished, whereas the real client answers
            // asynchronously; a location exists here only after setMockLocation has run.
            return Tasks.forResult(lastLocation != null ? new Location(lastLocation) : null);
        }
    }

    /**
     * Registers the callback; each new location is posted to it on the looper (the calling thread's
     * looper when null, which must then exist). A location already known is sent at once.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        checkPermission();
        if (request == null || callback == null) {
            throw new NullPointerException("request and callback must not be null");
        }
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
        }
        Location known;
        synchronized (LOCK) {
            CALLBACKS.put(callback, target);
            known = lastLocation;
        }
        if (known != null) {
            deliver(callback, target, new Location(known));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (LOCK) {
            CALLBACKS.remove(callback);
        }
        return Tasks.forResult(null);
    }

    /** Turns mock mode on or off; mocked locations are only taken while it is on. */
    public Task<Void> setMockMode(boolean isMockMode) {
        // Unlike a device, this does not check whether the app is the mock location app chosen in
        // developer options.
        checkPermission();
        synchronized (LOCK) {
            mockMode = isMockMode;
        }
        return Tasks.forResult(null);
    }

    /** Makes the location the last location and sends it to every registered callback. */
    public Task<Void> setMockLocation(Location location) {
        checkPermission();
        if (location == null) {
            return Tasks.forException(new IllegalArgumentException("location must not be null"));
        }
        Map<LocationCallback, Looper> receivers;
        synchronized (LOCK) {
            if (!mockMode) {
                return Tasks.forException(new IllegalStateException("Mock mode is not enabled"));
            }
            lastLocation = new Location(location);
            receivers = new LinkedHashMap<>(CALLBACKS);
        }
        for (Map.Entry<LocationCallback, Looper> entry : receivers.entrySet()) {
            deliver(entry.getKey(), entry.getValue(), new Location(location));
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        new Handler(looper).post(() -> {
            boolean stillRegistered;
            synchronized (LOCK) {
                stillRegistered = CALLBACKS.containsKey(callback);
            }
            if (stillRegistered) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }

    /** As on a device: without a location permission the calls throw SecurityException. */
    private void checkPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
        }
    }
}
