/*
 * Handles a tap on a benefit's second link button, with a version gate between the network check
 * and the opening. No network (when checked) shows an error, and an unsupported version shows an
 * update toast. Only when both pass is the analytics event logged and secondaryUrl opened. The
 * outcomes exclude each other, so a blocked tap logs nothing.
 */
package app.main

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.analytics.Analytics
import app.misc.CoroutineLauncher
import app.model.AppError
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.benefit.VersionSupport

class BenefitVersionedUrl2ClickListener(
    private val benefit: Others?,
    private val fragment: OthersAdapter,
    private val name: String,
    private val secondaryUrl: String,
    private val title: String,
    private val checkNetwork: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (checkNetwork && !NetworkUtils.isNetworkAvailable(fragment.context)) {
            ErrorMessenger.showError(fragment.context as Activity, AppError(ErrorCode.NetworkError))
        } else if (!OthersAdapter.isAndroidVersionSupported(
                benefit?.versionSupport ?: VersionSupport("4.0.0", "")
            )
        ) {
            // Reached when OthersAdapter.isAndroidVersionSupported rejects the benefit's
            // versionSupport; a null benefit or versionSupport is checked as
            // VersionSupport("4.0.0", "") instead. Like the network error, this casts
            // fragment.context to Activity.
            ToastUtils.showToast(
                fragment.context as Activity,
                "Looks like you're using an older version of the app, to use this feature please update your app",
                Toast.LENGTH_SHORT
            )
        } else {
            // Logging matches the unversioned listener: the prefix "rxclub_" or "education_" is
            // chosen by source, then name and urlButtonLabel2 follow, with secondaryUrl as the
            // "url" parameter.
            if (!name.isBlank()) {
                if (fragment.source == "rxclub") {
                    Analytics.trackEventWithParams(
                        "rxclub_" + name + "_" + benefit?.urlButtonLabel2,
                        mapOf(Pair("url", secondaryUrl))
                    )
                } else {
                    Analytics.trackEventWithParams(
                        "education_" + name + "_" + benefit?.urlButtonLabel2,
                        mapOf(Pair("url", secondaryUrl))
                    )
                }
            }
            CoroutineLauncher.openUrl(fragment.context, secondaryUrl, title)
        }
    }
}
