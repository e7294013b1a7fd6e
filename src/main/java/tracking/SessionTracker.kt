/*
 * A single entry point that a screen calls from onResume. It passes the activity to
 * CleverTapAPI.onActivityResumed, and @JvmStatic makes it callable from Java as
 * SessionTracker.onResume.
 */
package tracking

import android.app.Activity
import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

/**
 * Keeps the analytics session of the app open while its screens are shown: a screen calls it from
 * onResume. The app does not register CleverTap's lifecycle callbacks, so CleverTap counts the
 * session (app launched, current activity, in-app messages) from these calls; with no CleverTap
 * account in the manifest it does nothing.
 */
object SessionTracker {

    @JvmStatic
    fun onResume(context: Context, activity: Activity) {
        CleverTapAPI.onActivityResumed(activity)
    }
}
