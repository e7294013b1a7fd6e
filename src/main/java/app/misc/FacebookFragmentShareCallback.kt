/*
 * Logs the result of a Facebook share started from a fragment activity: on success the post id
 * goes to the debug log with a SUCCESS_ prefix, errors go to the error log under this class, and a
 * cancel is ignored.
 */
package app.misc

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.logging.AppUtils
import com.facebook.FacebookException

class FacebookFragmentShareCallback(fragmentActivity: FragmentActivity) : com.facebook.FacebookCallback<com.facebook.share.Sharer.Result> {
    private val activity: Activity = fragmentActivity

    override fun onSuccess(v: com.facebook.share.Sharer.Result) {
        val json = "SUCCESS_" + v.postId
        AppUtils.debugLogFor(activity, "graphResponse1: $json")
    }

    override fun onError(facebookException: FacebookException) {
        AppUtils.logErrorFor(activity, FacebookFragmentShareCallback::class.java, facebookException)
    }

    override fun onCancel() {}
}
