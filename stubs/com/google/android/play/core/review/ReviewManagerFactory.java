// Stand-in for Play Core's ReviewManagerFactory (com.google.android.play:core, review): makes a
// ReviewManager that issues a ReviewInfo for the app and accepts it back; there is no Play Store here,
// so launching the flow shows nothing and just completes, as the real flow does when no dialog appears.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        String packageName = context.getPackageName();
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Always succeeds here; the real request can fail, for example when the Play Store
                // is missing or cannot be reached.
                return new FinishedTask<>(new ReviewInfo(packageName), null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                if (reviewInfo == null || !packageName.equals(reviewInfo.packageName)) {
                    return new FinishedTask<>(null, new IllegalArgumentException("ReviewInfo was not issued for " + packageName));
                }
                if (activity == null || activity.isFinishing()) {
                    return new FinishedTask<>(null, new IllegalStateException("The activity must be running to launch the review flow"));
                }
                return new FinishedTask<>(null, null);
            }
        };
    }

    /** A Play Core task whose outcome is fixed when made; listeners are posted to the main thread. */
    private static final class FinishedTask<ResultT> extends Task<ResultT> {
        private final ResultT result;
        private final Exception exception;

        FinishedTask(ResultT result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public ResultT getResult() {
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            Looper main = Looper.getMainLooper();
            if (main == null) {
                listener.onComplete(this);
            } else {
                new Handler(main).post(() -> listener.onComplete(this));
            }
            return this;
        }
    }
}
