package app.misc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that opens a link in a popup, in Chrome or in the web view, depending on the action.
 */

class LinkSpan(val context: Context?, val itemId: Int?, val url: String?, val action: String?,
               val clickFilter: ((Int, String, String) -> Boolean)?)
    : ClickableSpan() {

    /**
     * Opens the link unless the click filter rejects it
     */

    override fun onClick(view: View) {
        if (clickFilter == null) {
            openLink()
        } else {
            // Missing values are passed to the filter as 0 or an empty string, never null.
            if (clickFilter?.invoke(itemId ?: 0, url ?: "", action ?: "") == true) {
                openLink()
            }
        }
    }

    /**
     * Opens the link according to the action type
     */

    private fun openLink() {
        // Any action other than "popup" or "chrome", including null, opens the web view.
        if (action == "popup") {
            showPopup()

        } else if (action == "chrome") {
            showChrome()

        } else {
            showWebView()

        }
    }

    /**
     * Opens up a popup window
     */

    private fun showPopup() {
        CoroutineLauncher.openPopupWebView(context, url, "")
    }

    private fun showWebView() {
        CoroutineLauncher.openWebView(context, url, "")
    }

    /**
     * Attempts to open the link in Chrome, falling back when Chrome is not available
     */

    private fun showChrome() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // browser is absent, which triggers the fallback.
            intent.setPackage("com.android.chrome")
            context?.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            CoroutineLauncher.openExternalUrl(context, url ?: "")

        }
    }

}
