// Stand-in for Google Play services' OnMapReadyCallback (com.google.android.gms:play-services-maps):
// handed the GoogleMap once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
