package bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The JavaScript interface that the CPD and self-assessment pages reach as "accessTokenBridge": a
 * page asks for the user's access token through [retrieveAccessToken]; the screen refreshes it and
 * hands it back with [pushAccessToken], which calls the page's receiveAccessToken(token).
 */
abstract class AccessTokenBridge(val webView: WebView) {

    @JavascriptInterface
    abstract fun retrieveAccessToken()

    fun pushAccessToken(token: String) {
        webView.post { webView.evaluateJavascript("receiveAccessToken(${JSONObject.quote(token)})", null) }
    }
}
