/*
 * Scans the system's error-state processes for a "not responding" entry that belongs to this app's
 * uid. For each such entry, it snapshots the current main-thread stack as a JSON array string and
 * saves it as an AnrReport. A report is saved only when the stack differs from the last one saved
 * and contains at least one app frame outside the skipped event handlers. lastReport is the only
 * state kept between calls.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import org.json.JSONArray
import reporting.Diagnostics
import reports.AnrReport
import java.util.concurrent.Executors

object AnrDetector {
    /**
     * Used to ignore error entries that belong to other apps.
     */
    val myUid = Process.myUid()
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last saved stack string, so an unchanged stack seen on a later scan is not saved
     * twice.
     */
    var lastReport = ""

    val reporter = AnrReporter()

    fun reportAnrs(manager: ActivityManager) {
        // A null process list means nothing is reported.
        manager.processesInErrorState?.let { errorProcessStates ->
            errorProcessStates.forEach { errorProcess ->
                if (errorProcess.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return@forEach
                }
                if (errorProcess.uid != myUid) {
                    return@forEach
                }

                // The stack is read from the main thread at the moment of the scan, not taken from
                // the error entry itself.
                val thread = Looper.getMainLooper().thread
                val stackTrace = thread.stackTrace
                val jsonArray = JSONArray()
                stackTrace.forEach { element ->
                    jsonArray.put(element.toString())
                }

                val stackTraceStr = jsonArray.toString()
                // A string compare against the previous dump suppresses duplicate reports.
                if (stackTraceStr == lastReport) {
                    return@forEach
                }

                // Becomes true at the first app frame that is not a codeless or suggested-events
                // click or touch handler. Skipped frames do not stop the search.
                var wellFormed = false
                thread.stackTrace?.let { frames ->
                    for (frame in frames) {
                        if (Diagnostics.isAppFrame(frame)) {
                            // Click and touch handlers of the codeless and suggested-events code are skipped.
                            if ((frame.className.contains("com.facebook.appevents.codeless")
                                        || frame.className.contains("com.facebook.appevents.suggestedevents"))
                                && (frame.methodName.contains("onClick")
                                        || frame.methodName.contains("onItemClick")
                                        || frame.methodName.contains("onTouch"))
                            ) {
                                continue
                            }
                            wellFormed = true
                            break
                        }
                    }
                }
                if (wellFormed) {
                    // lastReport is updated only when a report is actually saved.
                    lastReport = stackTraceStr
                    AnrReport(errorProcess.shortMsg, stackTraceStr).save()
                }
            }
        }
    }
}
