/*
 * Runs one of two tasks chosen by mode. Mode 0 notifies a task host's listener, and any other mode
 * processes a cached campaign referrer for a measurement service. The referrer path first checks
 * that it runs on the worker thread. When the cache has expired it logs an event with unset source
 * and medium; otherwise it logs an event built from the referrer URI. While the tracker is
 * enabled, both branches clear the cached referrer and reset the stored timestamp.
 */
package ads;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Iterator;

import measurement.CampaignTracker;
import measurement.MeasurementService;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For mode 0 the target must be a TaskHost, and for any other mode a MeasurementService,
        // or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                TaskListener listener = ((TaskHost) this.target).listener;
                // A null listener means there is nothing to notify.
                if (listener != null) {
                    ((DefaultTaskListener) listener).onTaskFinished();
                    return;
                }
                return;
            default:
                CampaignTracker tracker = ((MeasurementService) this.target).campaignTracker;
                tracker.host.scheduler().checkOnWorkerThread();
                // When tracking is disabled, nothing is logged or cleared, and the stored
                // timestamp is kept.
                if (tracker.isEnabled()) {
                    if (tracker.isCacheExpired()) {
                        // The expired referrer is discarded before the placeholder event is
                        // logged.
                        tracker.host.preferences().cachedReferrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("", "intent");
                        bundle.putLong("", 1L);
                        tracker.host.events().logEvent("auto", "", bundle);
                    } else {
                        String referrer = tracker.host.preferences().cachedReferrer.get();
                        if (TextUtils.isEmpty(referrer)) {
                            tracker.host.logger().verbose.log("Cache still valid but referrer not found");
                        } else {
                            // Rounds the stored timestamp down to the hour, then steps back one hour.
                            long timestamp = (tracker.host.preferences().referrerTimestamp.get() / 3600000L - 1L) * 3600000L;
                            // For a stored 7,250,000 ms, the value becomes (7,250,000 / 3,600,000
                            // − 1) × 3,600,000 = (2 − 1) × 3,600,000 = 3,600,000.
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            // The pair holds the URI path, used as the event origin, and a bundle
                            // of every query parameter.
                            Pair pair = new Pair(uri.getPath(), bundle2);
                            Iterator<String> it = uri.getQueryParameterNames().iterator();
                            while (it.hasNext()) {
                                String next = it.next();
                                bundle2.putString(next, uri.getQueryParameter(next));
                            }
                            ((Bundle) pair.second).putLong("", timestamp);
                            // A referrer URI without a path is logged with the origin "app".
                            tracker.host.events().logEvent((String) pair.first == null ? "app" : (String) pair.first, "", (Bundle) pair.second);
                        }
                        // The referrer is cleared after logging, so a later run finds it empty and
                        // logs nothing.
                        tracker.host.preferences().cachedReferrer.set(null);
                    }
                    tracker.host.preferences().referrerTimestamp.set(0L);
                    return;
                }
                return;
        }
    }
}
