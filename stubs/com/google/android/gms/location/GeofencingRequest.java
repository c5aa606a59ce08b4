// Stand-in for Google Play services' GeofencingRequest (com.google.android.gms:play-services-location):
// the geofences to add with GeofencingClient.addGeofences.
package com.google.android.gms.location;

public final class GeofencingRequest {

    /**
     * The real class is built with GeofencingRequest.Builder and holds the geofences; this one
     * holds no geofences.
     */
    GeofencingRequest() {
    }
}
