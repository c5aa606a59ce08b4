/*
 * Builds Google Maps marker options from coordinates and a title; the caller adds them to a map
 * itself. The class only holds a static method and cannot be instantiated.
 */
package app.ui.anim;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marker options for a venue on a map: its position and its title (shown in the info window).
 */
public final class MapMarkerFactory {

    private MapMarkerFactory() {
    }

    /**
     * LatLng clamps the latitude to between -90 and 90 degrees and wraps the longitude into the
     * range -180 to 180.
     */
    public static MarkerOptions createMarker(Context context, String title, double latitude, double longitude) {
        return new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title);
    }
}
