package bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

    companion object {
        /**
         * The bridge of a page that gets the token by itself (SscWebViewActivity): as the CPD and
         * self-assessment screens do, the token is refreshed off the main thread and the cached one
         * handed to the page. [kind] names the page (1: SSC); every kind is served the same way.
         */
        operator fun invoke(webView: WebView, activity: androidx.appcompat.app.AppCompatActivity, kind: Int): AccessTokenBridge =
            object : AccessTokenBridge(webView) {
                @JavascriptInterface
                override fun retrieveAccessToken() {
                    val component = com.normezo.NormeZo.get(activity).component
                    activity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                        withContext(kotlinx.coroutines.Dispatchers.IO) { component.getNetworkClient().refreshToken() }
                        pushAccessToken(component.getLogger().getDeviceName())
                    }
                }
            }
    }
}
