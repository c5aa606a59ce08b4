/*
 * Applies the cap by rewriting the height spec before FrameLayout measures, so the children are
 * measured against the cap too. Integer.MAX_VALUE means no cap. It is the default, and in that
 * case the spec passes through unchanged.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.tenant.StyleableIds;

/**
 * A frame that grows with its content up to maxHeight (the app:maxHeight attribute, in pixels once
 * read), then stops growing; without it the height is not capped.
 */
public class MaxHeightFrameLayout extends FrameLayout {
    private int maxHeight;

    public MaxHeightFrameLayout(final Context context) {
        this(context, null);
    }

    public MaxHeightFrameLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightFrameLayout);
        maxHeight = a.getDimensionPixelSize(StyleableIds.MaxHeightFrameLayout_maxHeight, Integer.MAX_VALUE);
        a.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /** The most this frame grows to, in pixels. */
    public void setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != Integer.MAX_VALUE) {
            final int mode = MeasureSpec.getMode(heightMeasureSpec);
            final int size = MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified height becomes at most maxHeight. Otherwise the smaller of the
            // parent's size and the cap is used, and an exact height stays exact. With maxHeight
            // 300, AT_MOST 500 becomes AT_MOST 300, and EXACTLY 200 stays EXACTLY 200.
            final int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
