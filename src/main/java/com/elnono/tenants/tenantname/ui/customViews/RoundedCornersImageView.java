/*
 * Draws an image view clipped to a rectangle whose four corners each have their own radius. Radii
 * come from styled attributes in the constructor or from setCornerRadii. Each onDraw builds a
 * rounded-rectangle path over the current view size, clips the canvas to it and then lets the
 * parent class draw inside that clip.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.tenant.StyleableIds;

public final class RoundedCornersImageView extends AspectRatioImageView {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public final float getTopLeftCornerRadius() {
        return this.topLeftRadius;
    }

    public final float getTopRightCornerRadius() {
        return this.topRightRadius;
    }

    public final float getBottomLeftCornerRadius() {
        return this.bottomLeftRadius;
    }

    public final float getBottomRightCornerRadius() {
        return this.bottomRightRadius;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final int saveCount = canvas.save();
        // addRoundRect takes an x and a y radius per corner, clockwise from top-left, so
        // bottom-right comes before bottom-left here.
        final float[] radii = new float[]{
                this.topLeftRadius, this.topLeftRadius,
                this.topRightRadius, this.topRightRadius,
                this.bottomRightRadius, this.bottomRightRadius,
                this.bottomLeftRadius, this.bottomLeftRadius,
        };

        this.bounds.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
        // rewind empties the path so only this frame's rectangle remains; the bounds and path
        // fields are reused across frames instead of being allocated on each draw.
        this.clipPath.rewind();
        this.clipPath.addRoundRect(this.bounds, radii, Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing after this view is not
        // clipped.
        canvas.restoreToCount(saveCount);
    }

    public final void readCornerRadii(final Context context, final AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(
                attrs,
                StyleableIds.RoundedCornersImageView
        );
        // Dimensions come back in pixels, and a missing attribute gives 0, a square corner.
        // Indices 2, 3, 0 and 1 map to top-left, top-right, bottom-left and bottom-right.
        this.topLeftRadius = styledAttributes.getDimension(
                2,
                0
        );
        this.topRightRadius = styledAttributes.getDimension(
                3,
                0
        );
        this.bottomLeftRadius = styledAttributes.getDimension(
                0,
                0
        );
        this.bottomRightRadius = styledAttributes.getDimension(
                1,
                0
        );
        styledAttributes.recycle();
    }

    public final void setCornerRadii(final float topLeft,
                                     final float topRight,
                                     final float bottomLeft,
                                     final float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        // invalidate schedules a new onDraw so the new radii take effect.
        this.invalidate();
    }

    public final RectF bounds;
    public final Path clipPath;

    public RoundedCornersImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.readCornerRadii(context, attrs);
    }
}
