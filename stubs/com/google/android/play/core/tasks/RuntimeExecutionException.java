// Stand-in for Play Core's RuntimeExecutionException (com.google.android.play:core, tasks): thrown by
// Task.getResult() when the task failed, wrapping the task's exception.
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
