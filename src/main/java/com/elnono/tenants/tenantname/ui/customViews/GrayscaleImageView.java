/*
 * Sets a colour filter once: a matrix with saturation 0 turns each colour into its grey value. The
 * filter belongs to the view, so every image set later is also grey, until another setColorFilter
 * replaces it.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image in shades of grey.
 */
public class GrayscaleImageView extends AppCompatImageView {

    public GrayscaleImageView(final Context context) {
        this(context, null);
    }

    public GrayscaleImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
