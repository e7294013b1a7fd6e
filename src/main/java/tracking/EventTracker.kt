/*
 * Both functions send the same Segment track call and then write the debug line. @JvmStatic lets
 * Java screens call them on EventTracker directly.
 */
package tracking

import android.content.Context
import app.logging.AppUtils
import com.segment.analytics.Properties

/**
 * The screens' one-line event tracking (search filter, group explore): the event goes to the app's
 * Segment client for [context], and the debug log gets [logMessage].
 */
object EventTracker {
    @JvmStatic
    fun track(context: Context, name: String, properties: Properties?, logMessage: String) {
        app.analytics.Analytics.with(context).track(name, properties)
        AppUtils.debugLog(logMessage)
    }

    /**
     * trackEvent is only another name for track, with the same arguments.
     */
    @JvmStatic
    fun trackEvent(context: Context, name: String, properties: Properties?, logMessage: String) =
        track(context, name, properties, logMessage)
}
