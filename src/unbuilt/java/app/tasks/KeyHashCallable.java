/*
 * Callable that returns whatever FacebookSdk.h produces, so that call can run on an executor.
 */
package app.tasks;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class KeyHashCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return FacebookSdk.h();
    }
}
