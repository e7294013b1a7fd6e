/*
 * Hosts a web page in a WebView. onCreate injects fields, logs the screen and calls setupWebView.
 * That method enables JavaScript and storage, attaches two JavaScript bridges, a chrome client and
 * an SscWebViewClient, then loads the URL from the intent with language, version and platform
 * parameters appended. Both the client's page listener and the back button finish the activity.
 * onPause and onResume pass the lifecycle on to the WebView, its timers and the client.
 */
package com.normezo.v5.screens.main.ssc

import app.analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import bridge.AccessTokenBridge
import app.web.FullscreenChromeClient as CustomChromeClient
import app.repository.AppCache as AppCacheRepository
import bridge.AnalyticsBridge as JsInterfaceImpl
import bridge.EventSender as Navigator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivitySscWebviewBinding
import app.usecase.UrlOpener as OpenDeeplinkUrlUseCase
import javax.inject.Inject
import modules.ActivityModule
import com.normezo.NormeZo
import di.DaggerActivityComponent
import language.currentLanguage
import ssc.SscWebViewClient

@AndroidEntryPoint
class SscWebViewActivity: AppCompatActivity() {

    private lateinit var mainWebView: WebView
    private lateinit var binding: ActivitySscWebviewBinding

    private var webViewClient: SscWebViewClient? = null

    @Inject lateinit var appCacheRepository: AppCacheRepository
    @Inject lateinit var sessionStore: AppCacheRepository
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var openDeeplinkUrlUseCase: OpenDeeplinkUrlUseCase
    @Inject lateinit var analytic: Analytics

    private fun setupWebView() {
        @SuppressLint("SetJavaScriptEnabled")
        fun WebView.configureWebView() {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                saveFormData = true
                // Every load goes to the network instead of the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // The second argument is the global JavaScript name the page uses to reach the object.
            // Only methods annotated with @JavascriptInterface are callable from the page.
            addJavascriptInterface(JsInterfaceImpl(null, this@SscWebViewActivity), "AnalyticsWebInterface")
            addJavascriptInterface(AccessTokenBridge(this, this@SscWebViewActivity, 1), "accessTokenBridge")
            webChromeClient = CustomChromeClient(this@SscWebViewActivity, this, binding.flCustom, null)
            val client = SscWebViewClient(this@SscWebViewActivity, navigator, openDeeplinkUrlUseCase, 0)
            // Inside this WebView extension the bare name webViewClient is the WebView's property,
            // so the activity field must be qualified. Both get the same client, which lets
            // onPause and onResume reach it.
            this@SscWebViewActivity.webViewClient = client
            // pageListener is a property initialized at construction, before onCreate, so it is
            // already set here even though it is declared further down.
            client.pageListener = pageListener
            webViewClient = client
        }

        mainWebView = binding.webView
        mainWebView.configureWebView()

        // Parameters are appended with '&', so the extra is expected to hold a query already. For
        // example, "page?id=1" with language "fr" becomes "page?id=1&l=fr&v=9.10.1&c=android". A
        // missing extra leaves the URL starting with "&l=".
        val siteToLoad = intent.getStringExtra("ExtrasSSC") ?: ""
        val loadUrl = currentLanguage(appCacheRepository)
        // A null language name falls back to "en".
        val langString = loadUrl.name ?: "en"
        val url = "$siteToLoad&l=$langString&v=9.10.1&c=android"
        mainWebView.loadUrl(url)

        onBackPressedDispatcher.addCallback(this) {
            // evaluateJavascript runs asynchronously, and finish is called without waiting for the
            // script's result.
            mainWebView.evaluateJavascript("user_back()") {}
            finish()
        }
    }

    private val pageListener: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // @AndroidEntryPoint's injection (no Hilt code is generated here): the fields from the screen's
        // component
        val component = DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(NormeZo.get(this).component).build()
        component.inject(this)
        analytic.logScreen("screen_ssc_webview")
        binding = ActivitySscWebviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupWebView()
    }

    override fun onPause() {
        super.onPause()
        mainWebView.onPause()
        mainWebView.pauseTimers()
        // The client is paused after the WebView. On resume it gets lifecycleScope, so any work it
        // starts there is cancelled when the activity is destroyed.
        webViewClient?.pause()
    }

    override fun onResume() {
        super.onResume()
        mainWebView.onResume()
        mainWebView.resumeTimers()
        webViewClient?.resume(lifecycleScope)
    }

    companion object {
        private const val defaultValue = 0
    }
}
