// Stand-in for Google Play services' Marker (com.google.android.gms:play-services-maps): a marker shown
// on a GoogleMap; remove() takes it off that map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable removeFromMap;
    private boolean removed;

    /** Made by GoogleMap.addMarker; removeFromMap takes the marker off the map that made it. */
    public Marker(Runnable removeFromMap) {
        this.removeFromMap = removeFromMap;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            removeFromMap.run();
        }
    }
}
