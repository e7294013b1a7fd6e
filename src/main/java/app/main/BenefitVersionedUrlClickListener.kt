/*
 * Handles a tap on a benefit's first link button, with a version gate. It checks the network when
 * checkNetwork is set, then the benefit's version support. Only when both pass does it log an
 * event built from urlButtonLabel and open url with title. The order matters: an offline tap shows
 * the network error even if the version would also fail.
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

class BenefitVersionedUrlClickListener(
    private val benefit: Others?,
    private val fragment: OthersAdapter,
    private val name: String,
    private val url: String,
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
            // Shown when the version check fails; with no benefit or no versionSupport, the
            // fallback VersionSupport("4.0.0", "") decides. This path casts fragment.context to
            // Activity.
            ToastUtils.showToast(
                fragment.context as Activity,
                "Looks like you're using an older version of the app, to use this feature please update your app",
                Toast.LENGTH_SHORT
            )
        } else {
            // Example: source "other", name "refill" and label "Open" log "education_refill_Open"
            // with url as the "url" parameter; a blank name logs nothing, but the URL still opens.
            if (!name.isBlank()) {
                if (fragment.source == "rxclub") {
                    Analytics.trackEventWithParams(
                        "rxclub_" + name + "_" + benefit?.urlButtonLabel,
                        mapOf(Pair("url", url))
                    )
                } else {
                    Analytics.trackEventWithParams(
                        "education_" + name + "_" + benefit?.urlButtonLabel,
                        mapOf(Pair("url", url))
                    )
                }
            }
            CoroutineLauncher.openUrl(fragment.context, url, title)
        }
    }
}
