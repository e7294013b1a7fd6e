package app.callbacks;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import consumers.ActivityCallback;
import tasks.TaskRunner;

public final class DbOpenErrorHandler implements EventDatabase.CursorMapper, ab.f_2, ActivityCallback {

    @Override
    public final Object apply(Object obj) {
        // Rethrows the given Throwable wrapped as a SynchronizationException, so any failure
        // opening the database surfaces as a timeout.
        throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public final ab.g_2 then(Object obj) {
        // Always yields a completed result holding null, whatever the input.
        return TaskRunner.fromResult(null);
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
