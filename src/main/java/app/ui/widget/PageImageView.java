/*
 * Draws an image through two matrices: a base matrix that fits the drawable in the view, and a
 * zoom matrix holding the user's pinch, double-tap and drag changes on top of it. Every change
 * goes through apply. It combines the two matrices, pulls the page back so no gap opens at an
 * edge, writes that correction into the zoom matrix and sets the result as the image matrix. The
 * fit is recomputed on each new drawable or size change, and a new drawable also resets the zoom.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * One page of a document: the page fits the view, and can be zoomed (pinch, up to 4 times, or a
 * double tap, which toggles 2 times) and moved while zoomed. While zoomed the page keeps the
 * touches, so a pager around it does not turn the page.
 */
public class PageImageView extends AppCompatImageView {
    /**
     * zoomBy keeps the zoom between 1 and MAX_ZOOM, relative to the fitted size.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * baseMatrix holds only the fit; zoomMatrix holds the user's scale and pan in view
     * coordinates; drawMatrix is the combined result, reused on every apply.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PageImageView(final Context context) {
        this(context, null);
    }

    public PageImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(final MotionEvent e) {
                // Claiming the down event lets the detector see the scroll and double tap that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                // At fitted size dragging is ignored; when zoomed, apply afterwards clamps the pan
                // so no edge comes inside the view.
                if (getZoom() <= 1f) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                // Any zoom above 1, whether pinched or tapped, goes straight back to the fit.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** How many times the page is enlarged over its fitted size. */
    public float getZoom() {
        // Reads the scale from the zoom matrix alone; it is only ever scaled uniformly and
        // translated, so MSCALE_X is the zoom, and 1 means fitted.
        final float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the superclass constructor sets a drawable from the layout.
        if (zoomMatrix == null) return;
        // A new drawable therefore always starts fitted.
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The parent may intercept only while the page is fitted and one finger is down, so a
        // two-finger pinch from the fit blocks the pager before the zoom passes 1.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f || event.getPointerCount() > 1);
        }
        // Always consumes the event and never calls the superclass, so a click listener set on
        // this view never fires.
        return true;
    }

    private void zoomBy(final float factor, final float focusX, final float focusY) {
        final float zoom = getZoom();
        // Worked: at zoom 3 a pinch factor of 2 asks for 6, which is clamped to 4, so the matrix
        // scales by 4/3 about the focus.
        final float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        apply();
    }

    /** Scales the page to fit the view, centred. */
    private void fit() {
        final Drawable drawable = getDrawable();
        // Before layout, or without a drawable, there is nothing to fit; onSizeChanged or
        // setImageDrawable calls this again later.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return;
        // CENTER keeps the aspect ratio: a 1000x2000 page in a 500x500 view scales by 0.25 to
        // 250x500 and sits 125 from the left.
        baseMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the zoomed page covering the view where it can, and draws it. */
    private void apply() {
        final Drawable drawable = getDrawable();
        if (drawable == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        final RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(bounds);
        // The correction is in view pixels and is also added to the zoom matrix, so the clamped
        // pan carries into the next gesture.
        final float dx = shift(bounds.left, bounds.right, getWidth());
        final float dy = shift(bounds.top, bounds.bottom, getHeight());
        if (dx != 0 || dy != 0) {
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    /** The move along one axis that centres content smaller than the view, or closes a gap. */
    private static float shift(final float start, final float end, final int size) {
        final float length = end - start;
        // Example: content 300 wide in a 500 view, starting at 50, moves by (500-300)/2-50 = 50
        // and sits at 100..400.
        if (length <= size) return (size - length) / 2f - start;
        // For content wider than the view, a gap at the start is closed by moving left (start 20
        // gives -20), and a gap at the end by moving right.
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
