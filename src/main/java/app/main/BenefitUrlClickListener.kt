/*
 * Handles a tap on a benefit's first link button: an optional network check, then an optional
 * analytics event, then url opens via CoroutineLauncher.openUrl with title.
 */
package app.main

import android.app.Activity
import android.view.View
import app.analytics.Analytics
import app.misc.CoroutineLauncher
import app.model.AppError
import app.ui.util.NetworkUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.benefit.Others

class BenefitUrlClickListener(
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
        } else {
            // A blank name (empty or whitespace only) skips logging, but the URL still opens.
            if (!name.isBlank()) {
                // The event name joins a prefix, name and benefit?.urlButtonLabel with
                // underscores, and url is sent as the "url" parameter; the prefix is "rxclub_"
                // only when source equals "rxclub".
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
