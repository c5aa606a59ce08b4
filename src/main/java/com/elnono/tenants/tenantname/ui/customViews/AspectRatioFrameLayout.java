/*
 * Reads its three attributes once, in the constructor, and then measures in two passes. The first
 * is a normal pass that sizes the dominant side. The second fixes both sides exactly, so
 * FrameLayout measures its children at the final size. The other side is always the dominant side
 * times the ratio, whichever side dominates.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.tenant.StyleableIds;

/**
 * A frame that can keep a fixed aspect ratio: with app:aspectRatioEnabled, the side named by
 * app:dominantMeasurement (width, the default, or height) is measured as usual and the other is
 * that side times app:aspectRatio (1 unless set); the children are then laid out in that size.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    public AspectRatioFrameLayout(final Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioFrameLayout);
        aspectRatio = a.getFloat(StyleableIds.AspectRatioFrameLayout_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(StyleableIds.AspectRatioFrameLayout_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(StyleableIds.AspectRatioFrameLayout_dominantMeasurement, MEASUREMENT_WIDTH);
        // Recycled after all three reads; the array must not be used afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The first pass sizes the dominant side within whatever the parent's spec allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) return;

        final int width;
        final int height;
        if (dominantMeasurement == MEASUREMENT_HEIGHT) {
            height = getMeasuredHeight();
            width = (int) (height * aspectRatio);
        } else {
            width = getMeasuredWidth();
            // The cast truncates the result: width 333 with ratio 0.75 gives 249.75, so the height
            // is 249.
            height = (int) (width * aspectRatio);
        }
        // Measuring again with EXACTLY specs refits the children to the new size. Setting the
        // measured size alone would leave them measured for the first pass.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
