/*
 * A rounded tile stacking a full-width picture and a bottom-aligned description in one frame, so
 * the text overlays the picture's lower edge. The picture keeps its aspect ratio through
 * adjustViewBounds. The description starts hidden until setDescription gives it non-empty text.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

import app.ui.decorator.UiSettings2;

/**
 * A plain home module tile: a picture filling the tile and, when there is one, a description along
 * its bottom.
 */
public class ItemView extends RoundedFrameLayout {
    private final ImageView imageView;
    private final DefaultFontTextView descriptionView;

    public ItemView(final Context context) {
        this(context, null);
    }

    public ItemView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // With the width matching the parent and a wrap_content height, adjustViewBounds lets the
        // height follow the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        descriptionView = new DefaultFontTextView(context);
        // 8dp in pixels for the current density, the same on every side.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        descriptionView.setPadding(padding, padding, padding, padding);
        descriptionView.setVisibility(View.GONE);
        // Added after the picture, so it is drawn above it; Gravity.BOTTOM puts it at the frame's
        // bottom edge.
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows description in the theme's text colour; a null or empty one hides it. */
    public void setDescription(@Nullable final String description, final UiSettings2 theme) {
        descriptionView.setText(description);
        descriptionView.setTextColor(theme.getTextColor());
        // Null and empty both count as empty here. A string of only spaces is still shown.
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    public void setImage(@Nullable final Drawable image) {
        imageView.setImageDrawable(image);
    }
}
