/*
 * Turns holding a view into repeated clicks. ACTION_DOWN clicks and posts repeat on a main-thread
 * handler; repeat clicks and re-posts itself while touchedView is set and enabled; ACTION_UP and
 * ACTION_CANCEL remove the pending post and clear touchedView, the state both sides share.
 */
package app.ui.base.optional;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press and hold to repeat: a touch clicks at once, then again after the initial delay and every
 * interval after that, until the finger lifts or the touch is cancelled.
 */
public class RepeatingClickTouchListener implements View.OnTouchListener {
    private final int initialDelay;
    private final int interval;
    private final View.OnClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // A view disabled mid-hold ends the chain at once, without waiting for the finger to
            // lift.
            if (touchedView != null && touchedView.isEnabled()) {
                clickListener.onClick(touchedView);
                handler.postDelayed(this, interval);
            }
        }
    };

    public RepeatingClickTouchListener(int initialDelay, int interval, View.OnClickListener clickListener) {
        this.initialDelay = initialDelay;
        this.interval = interval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(repeat);
                touchedView = view;
                view.setPressed(true);
                clickListener.onClick(view);
                // Delays are milliseconds: with 400 and 100, a hold clicks at 0, 400, 500 and 600
                // ms, and so on.
                handler.postDelayed(repeat, initialDelay);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                touchedView = null;
                return true;
            default:
                // Moves are not consumed and do not stop the chain.
                return false;
        }
    }
}
