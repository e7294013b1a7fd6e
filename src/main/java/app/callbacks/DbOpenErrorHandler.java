/*
 * Combines three callbacks: apply rethrows a throwable as a SynchronizationException reporting a
 * db open timeout, then yields a task already completed with null, and accept prints stack traces.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.Tasks;

public final class DbOpenErrorHandler implements io.reactivex.functions.Function, com.google.android.gms.tasks.SuccessContinuation, Consumer {

    @Override
    public final Object apply(Object obj) {
        // obj must be a Throwable; it becomes the cause, so apply never returns normally.
        throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object obj) {
        return Tasks.forResult(null);
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
