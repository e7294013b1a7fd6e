/*
 * Handles the result of a Facebook share dialog opened from an activity; success debug-logs the
 * post id with a SUCCESS_ prefix, errors are logged under this class, and a cancel does nothing.
 */
package app.misc

import android.app.Activity
import app.logging.AppUtils
import com.facebook.FacebookException

/**
 * Logs the outcome of a Facebook share
 */

class FacebookShareCallback(val activity: Activity) : com.facebook.FacebookCallback<com.facebook.share.Sharer.Result> {

    override fun onSuccess(value: com.facebook.share.Sharer.Result) {
        val json = "SUCCESS_" + value.postId
        AppUtils.debugLogFor(activity, "graphResponse1: $json")
    }

    override fun onError(error: FacebookException) {
        AppUtils.logErrorFor(activity, FacebookShareCallback::class.java, error)
    }

    override fun onCancel() {}
}
