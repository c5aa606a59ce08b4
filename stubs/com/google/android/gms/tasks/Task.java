// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks): the result of
// an asynchronous call. Tasks.forResult / Tasks.forException make finished ones.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    /** True when the task has finished and has a result rather than an exception. */
    public abstract boolean isSuccessful();

    /**
     * The result of a successful task. Throws IllegalStateException while the task is running and
     * RuntimeExecutionException (wrapping the task's exception) when it failed.
     */
    public abstract TResult getResult();

    /** The exception of a failed task, or null while running or after success. */
    public abstract Exception getException();

    /** The listener runs on the main thread once the task has succeeded. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /** As above, but the listener is dropped if the activity is destroyed before it would run. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

    /** The listener runs on the main thread once the task has failed. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);

    /** The listener runs on the main thread once the task has finished either way. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
