/*
 * Delivers the results of a finished request batch. First each per-request completion listener
 * receives its own result, then every batch-level callback is told that the whole batch completed,
 * so batch callbacks run only after all individual listeners.
 */
package app.tasks;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackDispatcher implements Runnable {
    public final ArrayList callbacks;
    public final RequestBatch requests;

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList callbacks2 = this.callbacks;
        RequestBatch requests2 = this.requests;
        // Each pair holds a listener and the result meant for it, handled in list order.
        Iterator it = callbacks2.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            ((ApiRequest.CompletionListener) pair.first).onCompleted((GraphResult) pair.second);
        }
        Iterator it2 = requests2.callbacks.iterator();
        while (it2.hasNext()) {
            ((RequestBatch.BatchCallback) it2.next()).onBatchCompleted(requests2);
        }
    }

    public CallbackDispatcher(ArrayList arrayList, RequestBatch requestBatch) {
        this.callbacks = arrayList;
        this.requests = requestBatch;
    }
}
