/*
 * Serves two roles: as a consumer it prints the stack trace of a received Throwable, and as an
 * enable toggle it forwards the flag to FacebookSdk.b.
 */
package app.tasks;

import com.facebook.FacebookSdk;

import callbacks.ActivityCallback;
import sdkinternal.SearchType;

public final class ExceptionLogger implements SearchType.Listener, ActivityCallback {
    public final int kind;

    public ExceptionLogger(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        FacebookSdk.b(enabled);
    }
}
