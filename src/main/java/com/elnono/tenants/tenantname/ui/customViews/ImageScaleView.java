/*
 * The constructor makes the image stretch to the view's bounds, and onMeasure gives those bounds
 * the image's shape, so the stretch never distorts it. With no image, or one without a known size,
 * the view measures like a normal image view.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fills its width with the image and takes the height that keeps the image's
 * aspect ratio.
 */
public class ImageScaleView extends AppCompatImageView {

    public ImageScaleView(final Context context) {
        this(context, null);
    }

    public ImageScaleView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows from the width the parent offers, rounded up, and the height spec is
        // not consulted. A 640 by 427 image at width 1080 gives 720.56, so the height is 721.
        final int height = (int) Math.ceil(width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
