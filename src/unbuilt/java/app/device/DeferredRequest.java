/*
 * Base class for work that is handed to the shared RequestSource executor through a TaskHandle
 * built around the instance itself.
 */
package app.device;

import common.Deferred;
import common.RequestSource;

public abstract class DeferredRequest {
    /**
     * Created once per instance, so every getRequest call submits this same handle.
     */
    public final TaskHandle handle = new TaskHandle(0, this);

    public Deferred getRequest() {
        return RequestSource.executor.submit(handle);
    }

    public abstract void execute();
}
