/*
 * Provides an Rx transformer that logs how long a Single takes from subscription to its success or
 * error. For example, compose(PerformanceTracer.trace("menu")) logs "menu succeeded in 250 ms"
 * when the result arrives 250 ms after subscribing.
 */
package app.checkout.support;

import android.os.SystemClock;

import app.ui.anim.AppLogger;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;

/**
 * Measures how long a call takes, from subscription to its result or error, and writes it to the
 * log under the trace's name.
 */
public final class PerformanceTracer {

    private static final String TAG = "PerformanceTracer";

    private PerformanceTracer() {
    }

    public static <T> SingleTransformer<T, T> trace(final String name) {
        // defer reads the start time per subscription rather than when trace is called, so a
        // retried or resubscribed Single is timed from its own subscription. elapsedRealtime is
        // not moved by wall-clock changes. A subscription that is disposed before any result logs
        // nothing.
        return upstream -> Single.defer(() -> {
            final long start = SystemClock.elapsedRealtime();
            return upstream.doOnEvent((result, error) -> AppLogger.logInfo(TAG,
                    name + (error == null ? " succeeded in " : " failed in ")
                            + (SystemClock.elapsedRealtime() - start) + " ms"));
        });
    }
}
