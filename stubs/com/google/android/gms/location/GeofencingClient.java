// Stand-in for Google Play services' GeofencingClient (com.google.android.gms:play-services-location):
// keeps which geofence requests are registered for which PendingIntent; with no device, none fires.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    private final Map<PendingIntent, List<GeofencingRequest>> registered = new LinkedHashMap<>();

    GeofencingClient() {
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        // No location permission is checked here; the real client needs ACCESS_FINE_LOCATION to
        // add geofences.
        if (request == null || pendingIntent == null) {
            return Tasks.forException(new IllegalArgumentException("request and pendingIntent must not be null"));
        }
        registered.computeIfAbsent(pendingIntent, k -> new ArrayList<>()).add(request);
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        registered.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    /**
     * Geofences are only known here by the request that added them, not by id, so there is nothing
     * to match the ids against and the call just succeeds.
     */
    public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
        return Tasks.forResult(null);
    }
}
