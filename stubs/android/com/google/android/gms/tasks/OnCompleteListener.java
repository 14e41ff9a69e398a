/* Stand-in for Play services' OnCompleteListener: called with the Task once it is complete. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
