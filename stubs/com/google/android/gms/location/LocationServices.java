// Stand-in for Google Play services' LocationServices (com.google.android.gms:play-services-location):
// hands out the location, geofencing and settings clients.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        // The context is ignored, and each client keeps its own registrations. On a device, all
        // clients share the registrations held by the location service.
        return new GeofencingClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
