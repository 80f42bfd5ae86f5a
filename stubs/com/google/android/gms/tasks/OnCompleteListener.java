package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services listener that a Task answers.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
