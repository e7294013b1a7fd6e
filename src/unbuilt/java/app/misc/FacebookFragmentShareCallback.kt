package app.misc

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.logging.AppUtils
import com.facebook.FacebookException

class FacebookFragmentShareCallback(fragmentActivity: FragmentActivity) : c5.m_2<f6.a_2> {
    /**
     * A FragmentActivity is an Activity, so the logging helpers accept it directly.
     */
    private val activity: Activity = fragmentActivity

    /**
     * Same logging as FacebookShareCallback, attributed to this class.
     */
    override fun a(v: f6.a_2) {
        val json = "SUCCESS_" + v.a
        AppUtils.debugLogFor(activity, "graphResponse1: $json")
    }

    override fun b(facebookException: FacebookException) {
        AppUtils.logErrorFor(activity, FacebookFragmentShareCallback::class.java, facebookException)
    }

    override fun onCancel() {}
}
