package app.misc

import android.app.Activity
import app.logging.AppUtils
import com.facebook.FacebookException

/**
 * Logs the outcome of a Facebook share
 */

class FacebookShareCallback(val activity: Activity) : c5.m_2<f6.a_2> {

    /**
     * Logs the share result with a "SUCCESS_" prefix for debugging only.
     */
    override fun a(value: f6.a_2) {
        val json = "SUCCESS_" + value.a
        AppUtils.debugLogFor(activity, "graphResponse1: $json")
    }

    override fun b(error: FacebookException) {
        AppUtils.logErrorFor(activity, FacebookShareCallback::class.java, error)
    }

    /**
     * A cancelled share is ignored and not logged.
     */
    override fun onCancel() {}
}
