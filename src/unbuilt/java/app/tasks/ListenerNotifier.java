/*
 * Runnable that calls onResult on the stored listener, which must also be a ResultCallback or run
 * throws ClassCastException.
 */
package app.tasks;

public final class ListenerNotifier implements Runnable {
    public final ApiRequest.CompletionListener listener;

    public ListenerNotifier(ApiRequest.CompletionListener completionListener, long j, long j2) {
        this.listener = completionListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((ApiRequest.ResultCallback) this.listener).onResult();
    }
}
