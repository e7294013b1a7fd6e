/*
 * Clickable span that, on tap, logs the view_terms_and_conditions event and opens a web page from
 * the hosting activity. It uses the view model's countryCode value as the address (empty if null)
 * and the terms string as the title.
 */
package app.register

import app.analytics.Analytics
import android.text.style.ClickableSpan
import android.view.View
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.R
import app.misc.CoroutineLauncher

class TermsAndConditionsSpan(
    private val activity: RegisterStep1Activity,
) : ClickableSpan() {
    override fun onClick(textView: View) {
        Analytics.trackEvent("view_terms_and_conditions")
        CoroutineLauncher.openWebPage(
            context = activity,
            url = activity.viewModel.countryCode.value.orEmpty(),
            title = activity.getString(R.string.all_termsconditions_terms),
        )
    }
}
