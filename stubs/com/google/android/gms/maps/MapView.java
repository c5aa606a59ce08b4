// Stand-in for Google Play services' MapView (com.google.android.gms:play-services-maps): a view
// holding one in-memory GoogleMap, handed to getMapAsync callbacks between onCreate and onDestroy.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Must be called from the owner's onCreate; callbacks asked for before it wait until then. */
    public void onCreate(Bundle savedInstanceState) {
        // The saved state is ignored, so the map always starts from its default camera; the real
        // view restores the camera from the Bundle.
        if (created || destroyed) {
            return;
        }
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    /** The callback gets the map on the main thread once the view has been created. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        if (destroyed) {
            return;
        }
        if (created) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    /** After this no callback is answered. */
    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    private void deliver(OnMapReadyCallback callback) {
        Looper main = Looper.getMainLooper();
        Runnable ready = () -> {
            if (!destroyed) {
                callback.onMapReady(map);
            }
        };
        if (main == null) {
            ready.run();
        } else {
            new Handler(main).post(ready);
        }
    }
}
