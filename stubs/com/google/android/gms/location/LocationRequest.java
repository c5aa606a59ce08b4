// Stand-in for Google Play services' LocationRequest (com.google.android.gms:play-services-location):
// a request for location updates; the stand-in has no device to tune, so it holds no settings.
package com.google.android.gms.location;

public final class LocationRequest {

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }
}
