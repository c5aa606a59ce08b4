/*
 * A rounded tile with a title and an address stacked vertically, filled from the first venue of
 * each LocationsLoadedEvent received on the bus. Registration follows window attachment: attaching
 * registers when a bus is set and detaching unregisters. A guard flag keeps the view from being
 * registered on the bus twice.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.ssmctech.peppersdk.model.locations.LocationSummary;

import java.util.List;

import app.api.AppEvents.LocationsLoadedEvent;

/**
 * A home module tile naming the nearest venue: while on screen it listens on the event bus for the
 * venues the app loads (LocationsLoadedEvent) and shows the first (the nearest) one's name and
 * address.
 */
public class SimpleLocationView extends RoundedFrameLayout {
    private final CustomFontTextView titleView;
    private final DefaultFontTextView addressView;
    @Nullable
    private Bus bus;
    private boolean registered;

    public SimpleLocationView(final Context context) {
        this(context, null);
    }

    public SimpleLocationView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        titleView = new CustomFontTextView(context);
        addressView = new DefaultFontTextView(context);
        // Hidden until an event brings a non-empty address.
        addressView.setVisibility(View.GONE);
        content.addView(titleView);
        content.addView(addressView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Listens on bus, while the view is on screen, for the venues the app loads. */
    public void setUpWithConfig(@Nullable final Bus bus) {
        // The old bus is released first. Otherwise registered would stay true and the guard would
        // block registering on the new bus.
        unregister();
        this.bus = bus;
        // If the view is already attached, onAttachedToWindow will not run again, so registration
        // happens here.
        if (isAttachedToWindow()) {
            register();
        }
    }

    @Subscribe
    public void onLocationsLoaded(final LocationsLoadedEvent event) {
        final List<LocationSummary> locations = event.getLocations();
        // A null or empty list leaves the tile showing what it had.
        if (locations == null || locations.isEmpty()) return;
        // Each event replaces the text, so the latest load wins.
        final LocationSummary nearest = locations.get(0);
        titleView.setText(nearest.getTitle());
        addressView.setText(nearest.getAddress());
        // A missing address hides its line instead of leaving blank space.
        addressView.setVisibility(TextUtils.isEmpty(nearest.getAddress()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached, a tile scrolled off screen stops updating. Attaching again registers it,
        // and it waits for the next event.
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
