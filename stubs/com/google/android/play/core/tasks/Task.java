// Stand-in for Play Core's own Task (com.google.android.play:core, tasks), separate from the Play
// services one: the result of an asynchronous Play Core call.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {

    public abstract boolean isSuccessful();

    /** The result of a successful task; RuntimeExecutionException (wrapping the cause) if it failed. */
    public abstract ResultT getResult();

    /** The exception of a failed task, or null. */
    public abstract Exception getException();

    /** The listener runs on the main thread once the task has finished. */
    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);
}
