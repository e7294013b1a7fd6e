/*
 * Runs one of three deferred jobs picked by kind, with first and second holding that job's
 * arguments: forwarding an error to the owner's callback, flushing a queue's pending events to
 * storage, or reporting a single custom event. Any kind other than 0 and 1 takes the reporting
 * branch.
 */
package app.events3;

import androidx.appcompat.widget.ListHelpers;

import kotlin.jvm.internal.Intrinsics;

import appevents.AccessTokenAppId;
import appevents.AppEvent;
import appevents.AppEventQueue;
import appevents.EventPersister;
import appevents.LogTags;
import appevents.PersisterPool;
import appevents.StorageConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ondevice.Defaults;
import ondevice.Reporter;

public final class AppEventsTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The casts in run assume first and second match the kind; a mismatch surfaces as a
     * ClassCastException only when the task runs.
     */
    public AppEventsTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenerAdapter adapter = (ListenerAdapter) this.first;
                Throwable error = (Throwable) this.second;
                ((EventsCallback) adapter.owner.callback).onError(error);
                return;
            }
            case 1: {
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) this.first;
                AppEventQueue appEvents = (AppEventQueue) this.second;

                String str = LogTags.TAG;
                Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId"); //rus: accessTokenAppId boş (null) ise bir hata veriyor.
                Intrinsics.checkNotNullParameter(appEvents, "$appEvents");
                // The class-level lock makes these flushes take turns, so acquiring a persister,
                // persisting and releasing it happen for one queue at a time.
                synchronized (StorageConfig.class) {
                    EventPersister acquire = PersisterPool.acquire();
                    ArrayList arrayList;
                    synchronized (appEvents) {
                        // Swapping in a fresh list under the queue's own lock hands the old events
                        // to persistence while any later additions land in the new list.
                        arrayList = appEvents.pendingEvents;
                        appEvents.pendingEvents = new ArrayList();
                    }
                    acquire.persistEvents(accessTokenAppId, arrayList);
                    PersisterPool.release(acquire);
                }
                return;
            }
            default: {
                String applicationId = (String) this.first;
                AppEvent event = (AppEvent) this.second;

                Set<String> defaults = Defaults.VALUES;
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                Intrinsics.checkNotNullParameter(event, "$event");
                // The single event is wrapped in a one-element list to match the list argument
                // that report is called with.
                List list = ListHelpers.listOf(event);
                Reporter reporter = Reporter.INSTANCE;
                reporter.report(Reporter.ReportType.CUSTOM_APP_EVENTS, applicationId, list);
                return;
            }
        }
    }
}
