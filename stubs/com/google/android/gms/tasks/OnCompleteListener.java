// Stand-in for Google Play services' OnCompleteListener (com.google.android.gms:play-services-tasks):
// handed the task once it has finished, successfully or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
