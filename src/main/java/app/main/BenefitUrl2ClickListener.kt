/*
 * Handles a tap on a benefit's second link button. If the network check is on and there is no
 * connection, it shows a network error. Otherwise it may log an analytics event, then opens
 * secondaryUrl with title through CoroutineLauncher.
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

class BenefitUrl2ClickListener(
    private val benefit: Others?,
    private val fragment: OthersAdapter,
    private val name: String,
    private val secondaryUrl: String,
    private val title: String,
    private val checkNetwork: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The error path casts fragment.context to Activity, so that context must be an Activity
        // or the cast throws.
        if (checkNetwork && !NetworkUtils.isNetworkAvailable(fragment.context)) {
            ErrorMessenger.showError(fragment.context as Activity, AppError(ErrorCode.NetworkError))
        } else {
            if (!name.isBlank()) {
                // The prefix is "rxclub_" only when source is exactly "rxclub", else "education_";
                // e.g. name "coupon" with label "Shop" logs "rxclub_coupon_Shop", and a null
                // benefit puts the text "null" in the label's place.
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
