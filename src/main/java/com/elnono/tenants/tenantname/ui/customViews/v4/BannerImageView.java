/*
 * An image view whose measured height follows its measured width according to the banner size,
 * unless its height spec is exact. Changing the size requests layout only when the size differs,
 * so setting the same size again costs nothing.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ssmctech.peppersdk.model.view.BannerSize;

import app.ui.anim.ImageLoader;

/**
 * A banner picture. Unless the layout fixes its height, the height follows the width by the
 * banner size: a banner that fills the width (one per width) is 16:9, a smaller one (two per
 * width) is square. The size is SINGLE until set.
 */
public class BannerImageView extends AppCompatImageView {
    private BannerSize size = BannerSize.SINGLE;

    public BannerImageView(final Context context) {
        this(context, null);
    }

    public BannerImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public BannerSize getSize() {
        return size;
    }

    public void setSize(final BannerSize size) {
        if (this.size != size) {
            this.size = size;
            requestLayout();
        }
    }

    /** Loads the picture at url, cropped to fill the banner. */
    public void loadImage(@Nullable final String url) {
        ImageLoader.load(this, url, true, true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height from the layout is kept as the parent measured it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;

        final int width = getMeasuredWidth();
        // Integer maths: a width of 1080 with one item per width gives 1080*9/16 = 607. Two or
        // more items per width give 1080.
        final int height = size.getItemsPerWidth() <= 1 ? width * 9 / 16 : width;
        setMeasuredDimension(width, height);
    }
}
