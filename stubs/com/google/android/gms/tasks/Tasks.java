// Stand-in for Google Play services' Tasks (com.google.android.gms:play-services-tasks): makes tasks
// that have already finished, which is how the other Play services / Firebase stand-ins answer.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new FinishedTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return new FinishedTask<>(null, e);
    }

    /**
     * A task whose outcome is fixed when it is made. As with the real library, listeners are not
     * called inline but posted to the main thread, even when the task is already complete.
     */
    private static final class FinishedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        FinishedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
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
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return addOnSuccessListener(null, listener);
        }

        @Override
        public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
            if (exception == null) {
                post(activity, () -> listener.onSuccess(result));
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return addOnFailureListener(null, listener);
        }

        @Override
        public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
            if (exception != null) {
                post(activity, () -> listener.onFailure(exception));
            }
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            return addOnCompleteListener(null, listener);
        }

        @Override
        public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
            post(activity, () -> listener.onComplete(this));
            return this;
        }

        private static void post(Activity activity, Runnable call) {
            // Play services removes an activity-scoped listener when its activity stops; here it
            // is dropped only if the activity is already destroyed when the posted call runs, so a
            // stopped but living activity still gets it.
            Runnable guarded = () -> {
                // An activity-scoped listener is forgotten once its activity is gone.
                if (activity == null || !activity.isDestroyed()) {
                    call.run();
                }
            };
            Looper main = Looper.getMainLooper();
            if (main == null) {
                // No Android main thread (plain JVM): run at once.
                guarded.run();
            } else {
                new Handler(main).post(guarded);
            }
        }
    }
}
