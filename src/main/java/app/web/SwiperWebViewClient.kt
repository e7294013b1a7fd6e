package app.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialogs.DialogBuilder
import app.logging.AppUtils
import app.misc.ResourceUtils
import app.usecase.UrlOpener
import bridge.EventSender
import com.normezo.R
import androidx.appcompat.app.AlertDialog
import java.net.URISyntaxException

open class SwiperWebViewClient constructor(
    val activity: Activity,
    private val downloadHelper: EventSender,
    private val urlResolver: UrlOpener,
) : WebViewClient() {
    
    var currentDialog: AlertDialog? = null
    
    /**
     * Try to handle incoming [uri] intent.
     */
    fun openExternalIntent(uri: String) {
        // Starts the intent when an activity resolves it. Otherwise it opens the Play Store page
        // of the intent's package if one is set, and as a last resort sends the raw uri as a VIEW
        // intent. Every failure is printed and swallowed.
        try {
            val intent = parseBrowsableIntent(uri)
            if (intent != null) {
                if (activity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null) {
                    activity.startActivity(intent)
                } else if (intent.getPackage() != null) {
                    (intent.getPackage())?.let { openPlayStore(it) }
                } else {
                    val intent2 = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(uri)
                    )
                    activity.startActivity(intent2)
                }
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleUrl(view: WebView, uri: String) {
        val urlParser = try {
            Uri.parse(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Scheme names must match exactly and each branch returns. So "tel:123" opens the dialer
        // with the number without placing a call, while "TEL:123" falls through to the checks
        // below.
        when (urlParser.scheme) {
            MAILTO -> {
                val mailIntent = Intent(Intent.ACTION_SENDTO, urlParser)
                try {
                    activity.startActivity(mailIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return
            }
            
            MARKET -> {
                if ("com.normezo" == urlParser.getQueryParameter("id")) {
                    // Do nothing
                } else {
                    val marketIntent =Intent(Intent.ACTION_VIEW, urlParser)
                    try {
                        activity.startActivity(marketIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return
            }
            
            INTENT -> {
                openExternalIntent(uri)
                return
            }
            
            TEL -> {
                val phoneIntent =Intent(Intent.ACTION_DIAL, urlParser)
                try {
                    activity.startActivity(phoneIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return
            }
        }
        when {
            uri.contains(URL_CLOSE) -> {
                // In the decoded value, spaces are turned back into '+' and then underscores into
                // spaces, so message=Leave_now gives "Leave now".
                val message = if (uri.contains(MESSAGE)) {
                    val sanitizer = UrlQuerySanitizer(uri)
                    val paramValue = sanitizer.getValue(MESSAGE)
                    paramValue.replace(' ', '+').replace('_', ' ')
                } else {
                    activity.getString(R.string.module_closedialog_text_close)
                }
    
                val title = if (uri.contains(TITLE)) {
                    val sanitizer = UrlQuerySanitizer(uri)
                    val paramValue = sanitizer.getValue(TITLE)
                    paramValue.replace(' ', '+').replace('_', ' ')
                } else {
                    activity.getString(R.string.app_name)
                }

                // The previous dialog is hidden before it is replaced, so repeated close commands
                // leave only one dialog visible.
                currentDialog?.hide()
                currentDialog = null

                val yes = activity.getString(android.R.string.yes)
                val no = activity.getString(android.R.string.no)

                currentDialog = DialogBuilder(activity)
                    .create(title, message, yes, no, ExitOnDismissListener(this), false)
                
                currentDialog?.show()
            }

            uri.contains(URL_EXIT) -> {
                activity.finish()
            }

            uri.startsWith(URL_SWRX) -> {
                downloadHelper.send(uri)
            }
            
            uri.contains(URL_PMT) -> {
                val url = ResourceUtils.replaceUserIdWithZero(uri)
                view.loadUrl(url)
            }
            
            uri.contains(URL_HTTP) || uri.contains(URL_HTTPS) -> {
                // Web URLs go through urlResolver, then ResourceUtils.replaceUserIdWithZero, and
                // load in this WebView. Because the test is contains, any uri with "http" anywhere
                // in it lands here.
                val replaced = urlResolver.resolveUrl(uri)
                val url = ResourceUtils.replaceUserIdWithZero(replaced)
                
                AppUtils.debugLogFor(activity, "Fullscreen WebView URL: " +
                        ResourceUtils.replaceUserIdWithZero(url))
                
                view.loadUrl(url)
            }

            else -> {
                // Unmatched schemes are tried as a browsable intent. If starting fails,
                // openExternalIntent parses the uri again and tries its fallbacks.
                try {
                    val intent = parseBrowsableIntent(uri)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    openExternalIntent(uri)
                } catch (e: Exception) {
                    openExternalIntent(uri)
                }
            }
        }
    }
    
    /**
     * Parses an intent: URI from web content into an intent that may only reach browsable activities.
     */
    private fun parseBrowsableIntent(uri: String): Intent {
        // Adding CATEGORY_BROWSABLE and clearing component and selector means only activities that
        // accept browsable links can match, never a component named by the page. Throws
        // URISyntaxException on a malformed uri.
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }
    
    fun openPlayStore(appPackageName: String) {
        activity.startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
        ))
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true cancels WebView's own loading, so every navigation is handled by
        // handleUrl. Both overloads are final, so subclasses cannot bypass this.
        handleUrl(view, url)
        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    final override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // From API 24 WebView calls this request overload, which routes the same way as the String
        // one.
        val url = request.url.toString()
        handleUrl(view, url)
        return true
    }
    
    companion object {
        
        private const val INTENT = "intent"
        private const val MAILTO = "mailto"
        private const val MARKET = "market"
        private const val TEL = "tel"
        private const val MESSAGE = "message"
        private const val TITLE = "title"
        private const val URL_CLOSE = "swrx://close"
        private const val URL_EXIT = "swrx://exit"
        private const val URL_HTTP = "http"
        private const val URL_HTTPS = "https"
        private const val URL_SWRX = "swrx://"
        private const val URL_PMT = "www.app-portal.example/pmt"
        
    }

}
