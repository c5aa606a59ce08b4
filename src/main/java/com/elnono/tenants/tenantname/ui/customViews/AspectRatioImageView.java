/*
 * Reads the same three kinds of attribute once in the constructor. Measuring runs the image view's
 * normal pass, then overwrites one side of the measured size. An image view has no children to
 * refit, so the measured size is simply replaced with no second pass. The drawable then fits the
 * final bounds as its scale type directs.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.tenant.StyleableIds;

/**
 * An image view that can keep a fixed aspect ratio: with app:aspectRatioEnabled, the side named by
 * app:dominantMeasurement (width, the default, or height) is measured as usual and the other is
 * that side times app:aspectRatio (1 unless set).
 */
public class AspectRatioImageView extends AppCompatImageView {
    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;

    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    public AspectRatioImageView(final Context context) {
        this(context, null);
    }

    public AspectRatioImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioImageView);
        aspectRatio = a.getFloat(StyleableIds.AspectRatioImageView_aspectRatio, 1f);
        aspectRatioEnabled = a.getBoolean(StyleableIds.AspectRatioImageView_aspectRatioEnabled, false);
        dominantMeasurement = a.getInt(StyleableIds.AspectRatioImageView_dominantMeasurement, MEASUREMENT_WIDTH);
        a.recycle();
    }

    /** Keeps height (or width) at ratio times the other side from now on. */
    public void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // A ratio set here turns the ratio on even if the layout left it off. The dominant side
        // stays as the layout chose, and requestLayout applies the new ratio on the next measure.
        this.aspectRatioEnabled = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The normal pass runs first, so the dominant side respects the parent's spec and the
        // image view's own measuring rules.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) return;

        if (dominantMeasurement == MEASUREMENT_HEIGHT) {
            final int height = getMeasuredHeight();
            // When height dominates, a height of 200 with ratio 1.5 gives a width of 300; the cast
            // drops any fraction.
            setMeasuredDimension((int) (height * aspectRatio), height);
        } else {
            final int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * aspectRatio));
        }
    }
}
