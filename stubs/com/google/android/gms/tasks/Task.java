// Stand-in for Play services Tasks (part of a sign-in service, not rebuilt): a task that has
// already finished, with a result or an error.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception error;

    public Task(TResult result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** Calls the listener on the main looper. */
    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener) {
        // Ignores the activity, while Play services drops an activity-scoped listener when that
        // activity stops.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return error == null;
    }

    /** The result; a failed task throws its error. */
    public TResult d() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(error)) {
            throw exceptionType.cast(error);
        }
        return d();
    }
}
