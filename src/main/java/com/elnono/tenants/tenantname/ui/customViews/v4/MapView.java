/*
 * Extends the Maps view with Otto event bus registration tied to window attachment, so it receives
 * LocationsLoadedEvent only while attached and after a bus is given. Each event adds markers for
 * venues not yet marked, tracked by id. The camera moves once, to the first venue of the first
 * non-empty event. When a click listener is set, every touch is intercepted and goes to the
 * listener instead of the map.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.view.Module;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.AppEvents.LocationsLoadedEvent;

/**
 * The app's map view. Created with the event bus, it listens while on screen for the venues the
 * app loads (LocationsLoadedEvent) and puts a marker on each, centring on the first (the nearest).
 * As a home module tile it is a preview: a tap anywhere runs the map click listener.
 */
public class MapView extends com.google.android.gms.maps.MapView {
    private static final float VENUES_ZOOM = 12f;

    @Nullable
    private Bus bus;
    /**
     * Guards against registering twice, since both onCreate and attaching can call register.
     */
    private boolean registered;
    private boolean centred;
    private final Set<String> markedIds = new HashSet<>();

    public MapView(final Context context) {
        super(context);
    }

    public MapView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call from the owner's onCreate: starts the map and listens on bus for loaded venues. */
    public void onCreate(@Nullable final Bundle savedInstanceState, @Nullable final Bus bus) {
        super.onCreate(savedInstanceState);
        this.bus = bus;
        // If the view is already attached, onAttachedToWindow ran before a bus was set, so
        // registration happens here instead.
        if (isAttachedToWindow()) {
            register();
        }
    }

    /** A null callback asks for nothing. */
    @Override
    public void getMapAsync(@Nullable final OnMapReadyCallback callback) {
        if (callback != null) {
            super.getMapAsync(callback);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before the map is destroyed stops events from reaching a destroyed map.
        unregister();
        super.onDestroy();
    }

    /** Sets the view up as the map tile of a home module. */
    public void setUpWithModule(final Module module, @Nullable final Bus bus) {
        onCreate(null, bus);
    }

    /** A tap anywhere on the map runs listener; null gives the map its touches back. */
    public void setOnMapClickListener(@Nullable final View.OnClickListener listener) {
        setOnClickListener(listener);
        // The view is clickable only with a listener, so with null it stops claiming touches for
        // clicks.
        setClickable(listener != null);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Returning true sends the whole gesture to this view's onTouchEvent, where the click
        // listener runs, so the map gets no pans or zooms.
        return hasOnClickListeners() || super.onInterceptTouchEvent(event);
    }

    @Subscribe
    public void onLocationsLoaded(final LocationsLoadedEvent event) {
        final List<LocationSummary> locations = event.getLocations();
        if (locations == null || locations.isEmpty()) return;
        getMapAsync(map -> {
            for (final LocationSummary location : locations) {
                // Set.add returns false for an id that is already marked, so repeated events never
                // duplicate a marker.
                if (!markedIds.add(location.getId())) continue;
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .title(location.getTitle()));
            }
            // The camera moves only once per view; later events only add markers.
            if (!centred) {
                centred = true;
                final LocationSummary nearest = locations.get(0);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(nearest.getLatitude(), nearest.getLongitude()), VENUES_ZOOM));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregister();
        super.onDetachedFromWindow();
    }

    private void register() {
        if (bus != null && !registered) {
            bus.register(this);
            registered = true;
        }
    }

    private void unregister() {
        if (bus != null && registered) {
            bus.unregister(this);
            registered = false;
        }
    }
}
