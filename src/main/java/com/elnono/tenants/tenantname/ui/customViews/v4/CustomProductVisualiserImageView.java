package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;

/**
 * The picture of a product drawn from its custom visualisation, in place of its photo on the
 * product details screen.
 */
public class CustomProductVisualiserImageView extends AspectRatioImageView {

    public CustomProductVisualiserImageView(final Context context) {
        this(context, null);
    }

    public CustomProductVisualiserImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
