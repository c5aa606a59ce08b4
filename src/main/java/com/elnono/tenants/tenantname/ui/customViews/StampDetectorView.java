/*
 * onTouchEvent builds a new list for each event it reports and hands it to the single listener,
 * which can be set or cleared at any time. With no listener, the list is simply dropped.
 * performClick runs on the final lift, so click listeners and accessibility services see each
 * stamp as a click.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The area a physical stamp is pressed on: a stamp touches the screen at several points at once.
 * Whenever a point comes down, the listener gets all the points touching now (in this view's
 * coordinates); as the points lift one by one it hears nothing, and an empty list when the last
 * one is lifted, so the full pattern is the last one it heard.
 */
public class StampDetectorView extends View {

    public interface OnStampListener {
        void onStampPoints(List<PointF> points);
    }

    @Nullable
    private OnStampListener listener;

    public StampDetectorView(final Context context) {
        this(context, null);
    }

    public StampDetectorView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStampListener(@Nullable final OnStampListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();
        final List<PointF> points = new ArrayList<>();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pointer count includes the point just coming down, so three contacts landing
                // in turn give lists of 1, 2 and 3 points.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    points.add(new PointF(event.getX(i), event.getY(i)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel also reports an empty list, but triggers no click.
                break;
            default:
                // Moves and single lifts are consumed without a report. Returning true keeps this
                // view receiving the rest of the gesture.
                return true;
        }
        if (listener != null) {
            listener.onStampPoints(points);
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
