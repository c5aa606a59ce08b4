// Stand-in for Google Play services' SupportMapFragment (com.google.android.gms:play-services-maps): a
// fragment holding one in-memory GoogleMap, handed to getMapAsync callbacks once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean mapReady;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank surface stands where the map would be drawn.
        View view = new FrameLayout(inflater.getContext());
        mapReady = true;
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
        return view;
    }

    /**
     * The callback gets the map on the main thread; until the fragment's view has been made it
     * waits for it.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls from any thread are accepted here; the real fragment throws IllegalStateException
        // unless getMapAsync is called on the main thread.
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        if (mapReady) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.onMapReady(map);
        } else {
            new Handler(main).post(() -> callback.onMapReady(map));
        }
    }
}
