/*
 * Runnable with three jobs chosen by kind. Kind 0 passes a context and string to FacebookSdk.f.
 * Kind 1 decides whether a failed batch of events is requeued. Any other kind hands a lock to the
 * dispatcher's collaborator after briefly taking that lock.
 */
package app.tasks;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.List;

import collect.ListUtils;
import events.EventBuffer;
import media.Lock;

public final class UploadRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public UploadRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FacebookSdk.f((Context) this.first, (String) this.second);
                return;
            case 1:
                Integer eventId = (Integer) this.first;
                List list = (List) this.second;
                // Ids on the ignored list drop the batch, and ids on the retry list put its events
                // back into the pending queue.
                if (ListUtils.contains(EventBuffer.ignoredIds, eventId)) {
                    return;
                }
                if (ListUtils.contains(EventBuffer.retryIds, eventId)) {
                    // Once five requeues have been counted, the next retryable failure discards
                    // the whole pending queue and resets the counter to 0 instead of requeueing.
                    if (EventBuffer.retryCount >= 5) {
                        EventBuffer.pending().clear();
                        EventBuffer.retryCount = 0;
                        return;
                    }
                    // Inserting at index 0 puts the retried events ahead of any newer ones.
                    EventBuffer.pending().addAll(0, list);
                    EventBuffer.retryCount++;
                    return;
                }
                // Ids on neither list leave the buffer and the counter unchanged.
                return;
            default:
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                Lock lock = (Lock) this.second;
                // waits for pending writes on the lock before passing it on
                synchronized (lock) {
                }
                dispatcher.b.j(lock);
                return;
        }
    }
}
