/*
 * Callback contract for event loading, results, sending outcome, errors, reset and completion
 * notifications.
 */
package app.events3;

import java.util.List;

public interface EventsCallback {
    void onComplete();

    void onError(Throwable th);

    void onEventsLoaded(List<eventinfo.EventInfo> list);

    void onReset();

    void onResults(List<eventinfo.EventInfo> list, List<eventinfo.ResultInfo> list2);

    void onSendResult(boolean z);
}
