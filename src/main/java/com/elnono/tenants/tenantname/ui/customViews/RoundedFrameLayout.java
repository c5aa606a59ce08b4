/*
 * The outline provider reads the radius field each time the outline is built, so changing the
 * field and invalidating the outline redraws the corners. The radius is kept in pixels; the
 * default is converted from dp in the constructor.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame whose corners are rounded: its background and children are clipped to a rounded
 * rectangle of cornerRadius pixels (8dp unless set; 0 gives square corners).
 */
public class RoundedFrameLayout extends FrameLayout {
    private float cornerRadius;

    public RoundedFrameLayout(final Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // For example, 8 dp at density 3 is 24 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(final View view, final Outline outline) {
                // The rounded rectangle covers the view's full current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundedFrameLayout.this.cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(final float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // invalidateOutline makes the view call getOutline again; without it, the old radius would
        // stay.
        invalidateOutline();
    }
}
