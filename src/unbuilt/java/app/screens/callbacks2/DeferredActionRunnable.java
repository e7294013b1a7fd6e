/*
 * When run with any taskType other than 0, passes a string and a ConfigContainer to a
 * ConfigUpdateListener. target, arg and extra hold the listener and its two arguments as Object
 * and are cast only inside run, so a wrong type fails there rather than at construction.
 */
package app.screens.callbacks2;

import app.config.ConfigUpdateListener;
import app.database.CursorWrapper;
import app.routing.ConfigContainer;
import app.routing.ConfigRepository;

public final class DeferredActionRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object arg;
    public final Object extra;

    /**
     * taskType comes last in this constructor, unlike in the other runnables in this package.
     */
    public DeferredActionRunnable(Object target, Object arg, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                CursorResultHandler handler = (CursorResultHandler) target;
                CursorWrapper cursor = (CursorWrapper) arg;
                QueryResultHandler queryHandler = (QueryResultHandler) extra;

                handler.getClass();
                cursor.release();

                queryHandler.getClass();
                throw null;

            default:
                ConfigUpdateListener listener = (ConfigUpdateListener) target;
                String s2 = (String) arg;
                ConfigContainer container = (ConfigContainer) extra;
                int repositoryVersion = ConfigRepository.VERSION;
                // Runs on whichever thread executes this runnable, with the string and container
                // exactly as they were stored.
                listener.onConfigUpdated(s2, container);
                break;
        }
    }
}
