/*
 * A rounded tile layering a BannerImageView with a bottom-aligned title whose background can be a
 * gradient. Size changes pass through to the image, which sets the tile's height from its width,
 * while the title sits over the picture's lower edge. setUpItem shapes the tile and sets its
 * content description. The picture itself arrives separately, through setProperties or loadImage.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.ssmctech.peppersdk.model.view.BannerSize;
import com.ssmctech.peppersdk.model.view.ModuleItem;
import com.ssmctech.peppersdk.model.view.ModuleItemProperties;

import app.ui.decorator.UiSettings2;

/**
 * A banner tile of a home module (a banner, a favourite venue): a banner picture shaped by its
 * banner size, with a title along the bottom over a gradient that keeps it readable.
 */
public class StaticItemView extends RoundedFrameLayout {
    private final BannerImageView imageView;
    private final CustomFontTextView titleView;

    public StaticItemView(final Context context) {
        this(context, null);
    }

    public StaticItemView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        imageView = new BannerImageView(context);
        // The wrap_content height lets the banner image set its own height from the width and the
        // banner size.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = new CustomFontTextView(context);
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        // The top padding is doubled: 16dp above the text and 8dp on the other sides, which at
        // density 2.0 is 32 px and 16 px.
        titleView.setPadding(padding, padding * 2, padding, padding);
        titleView.setVisibility(View.GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setSize(final BannerSize size) {
        imageView.setSize(size);
    }

    /** Shows title in the theme's colour for titles over pictures; empty hides it. */
    public void setTitle(@Nullable final String title, final UiSettings2 theme) {
        setTitleWithStyle(title, theme.getTitleStyle());
    }

    /** Shows title in the given colour; empty hides it. */
    public void setTitleWithStyle(@Nullable final String title, final int color) {
        titleView.setText(title);
        titleView.setTextColor(color);
        // A null or empty title hides the view, though the text and colour are still set.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** The title's background: a gradient through the colours, top to bottom. */
    public void setTitleBackgroundGradient(final int[] colors) {
        // The first colour sits at the top edge and the last at the bottom.
        titleView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
    }

    /** Shapes the tile for item at the given size, with the theme's title gradient. */
    public void setUpItem(final ModuleItem item, final UiSettings2 theme, final BannerSize size) {
        setSize(size);
        setTitleBackgroundGradient(theme.getTitleGradient());
        // The item's title becomes the content description, so screen readers announce the tile
        // even while the title view is hidden.
        setContentDescription(item.getTitle());
    }

    /** Shows the picture the item's properties point at. */
    public void setProperties(@Nullable final ModuleItemProperties properties, final UiSettings2 theme) {
        // A null properties object or an empty URL leaves whatever picture was loaded before.
        if (properties != null && !TextUtils.isEmpty(properties.getUrl())) {
            imageView.loadImage(properties.getUrl());
        }
    }

    /** Loads the picture at url; a size also reshapes the tile, null keeps the current one. */
    public void loadImage(@Nullable final String url, @Nullable final BannerSize size) {
        // A null size keeps the current shape, and a size equal to the current one triggers no new
        // layout.
        if (size != null) {
            setSize(size);
        }
        imageView.loadImage(url);
    }
}
