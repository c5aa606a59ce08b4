// Stand-in for Ash Davies' RxTasks (io.ashdavies.rx.rxtasks:rx-tasks): turns a Play services Task
// into an RxJava 2 Single that succeeds with the task's result or fails with its exception.
package io.ashdavies.rx.rxtasks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public final class RxTasks {

    private RxTasks() {
    }

    /** A Single that listens to the task once subscribed and ends as the task ends. */
    public static <T> Single<T> single(final Task<T> task) {
        return Single.create(emitter -> task.addOnCompleteListener(completeListener(emitter)));
    }

    /**
     * As {@link #single(Task)}, but the task's listener is scoped to the activity, as Task's
     * Activity-taking listener methods are.
     */
    public static <T> Single<T> toSingle(final Task<T> task, final Activity activity) {
        return Single.create(emitter -> task.addOnCompleteListener(activity, completeListener(emitter)));
    }

    private static <T> OnCompleteListener<T> completeListener(final SingleEmitter<T> emitter) {
        return completed -> {
            if (completed.isSuccessful()) {
                T result = completed.getResult();
                if (result != null) {
                    emitter.onSuccess(result);
                } else {
                    emitter.tryOnError(new NoSuchElementException("The task succeeded without a result"));
                }
            } else {
                Exception exception = completed.getException();
                // A task that failed without an exception was cancelled.
                emitter.tryOnError(exception != null ? exception : new CancellationException("The task was cancelled"));
            }
        };
    }
}
