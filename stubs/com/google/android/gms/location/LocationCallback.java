// Stand-in for Google Play services' LocationCallback (com.google.android.gms:play-services-location):
// receives the location updates asked for with FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
