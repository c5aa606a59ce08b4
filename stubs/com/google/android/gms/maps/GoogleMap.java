// Stand-in for Google Play services' GoogleMap (com.google.android.gms:play-services-maps): keeps its
// markers, camera, padding, my-location flag and listeners in memory; nothing is drawn.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Zoom range of the map; updates are clamped to it. */
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private OnCameraIdleListener onCameraIdleListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    /** Made by SupportMapFragment and MapView. */
    GoogleMap() {
    }

    /** Places a marker; the options must have a position. */
    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker[] self = new Marker[1];
        self[0] = new Marker(() -> markers.remove(self[0]));
        markers.put(self[0], options);
        return self[0];
    }

    /**
     * Moves the camera at once (there is no animation to watch) and then, on the main thread, tells
     * the camera-idle listener that the camera has stopped.
     */
    public void animateCamera(CameraUpdate update) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        cameraPosition = CameraPosition.fromLatLngZoom(update.target, zoom);
        Looper main = Looper.getMainLooper();
        Runnable idle = () -> {
            OnCameraIdleListener listener = onCameraIdleListener;
            if (listener != null) {
                listener.onCameraIdle();
            }
        };
        if (main == null) {
            idle.run();
        } else {
            new Handler(main).post(idle);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission is checked here; the real map throws SecurityException when the app holds
        // neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION.
        this.myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }
}
