// Stand-in for Play Core's OnCompleteListener (com.google.android.play:core, tasks): handed the task
// once it has finished, successfully or not.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
