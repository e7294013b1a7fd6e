package bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.analytics.Analytics
import org.json.JSONObject

/**
 * The JavaScript interface that the app's web views add as "AnalyticsWebInterface": a page reports
 * its events through it, and they go out with the app's own analytics.
 */
class AnalyticsBridge(val webView: WebView?, val context: Context) {

    /** An event of the page, with its parameters as a JSON object (or empty). */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        val params = HashMap<String, Any?>()
        if (!jsonParams.isNullOrEmpty()) {
            val json = JSONObject(jsonParams)
            json.keys().forEach { key -> params[key] = json.opt(key) }
        }
        Analytics.trackEventWithParams(name, params)
    }
}
