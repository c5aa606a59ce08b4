// Stand-in for Google Play services' LocationSettingsResponse (com.google.android.gms:play-services-location):
// the answer of a location-settings check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
