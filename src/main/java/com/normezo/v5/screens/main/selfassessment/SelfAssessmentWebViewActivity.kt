/*
 * Shows a self-assessment web page in a WebView and links it to the app's login session. onCreate
 * injects dependencies, records a screen view, sets up the WebView, registers two JavaScript
 * bridges and loads a URL built from an intent extra. The token bridge refreshes the session on an
 * IO thread, then pushes a cached value back to the page on the main thread. onPause, onResume and
 * onBackPressed all use the binding, which onCreate must set first.
 */
package com.normezo.v5.screens.main.selfassessment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.util.ContextHolder
import auth.AuthTokenAuthenticator
import com.normezo.view.activity.BaseActivity
import bridge.AccessTokenBridge
import bridge.AnalyticsBridge
import bridge.EventSender
import app.analytics.Analytics
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.FrameWebBindingBase
import app.dialogs.DialogBuilder
import app.di2.AppComponent as DaggerAppComponent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.DualDialogListener
import app.logging.AppUtils
import app.di3.ActivityHolder
import app.repository.AppCache
import app.usecase.UrlOpener
import app.web.FullscreenChromeClient
import app.web.SwiperWebViewClient

class SelfAssessmentWebViewActivity : BaseActivity() {

    @Inject
    lateinit var navigator: EventSender
    @Inject
    lateinit var openDeeplinkUrlUseCase: UrlOpener
    @Inject
    lateinit var appCacheRepository: AppCache
    @Inject
    lateinit var authTokenAuthenticator: AuthTokenAuthenticator

    lateinit var binding: FrameWebBindingBase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = DaggerAppComponent.AppComponentBuilder()
        builder.appModule = ActivityHolder(this)
        builder.componentModule = NormeZo.fromActivity(this).component


        val appComponent = builder.build()
        appComponent.inject(this)

        Analytics.with(ContextHolder.context).screen("screen_self_assessment_webview", null as com.segment.analytics.Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_self_assessment_webview")

        binding = FrameWebBindingBase.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            saveFormData = true
            // Every load goes to the network, so the page never shows stale cached content.
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        }

        binding.webView.addJavascriptInterface(AnalyticsBridge(null, this), "AnalyticsWebInterface")
        val wvSelfAssessment = binding.webView
        wvSelfAssessment.addJavascriptInterface(object : AccessTokenBridge(wvSelfAssessment) {

            // Refreshes the token off the main thread, then hands the cached value to the page
            // The page can call only methods that carry the annotation themselves.
            @android.webkit.JavascriptInterface
            override fun retrieveAccessToken() {
                // WebView calls bridge methods on a background thread, so launching on Main brings
                // pushAccessToken back to the UI thread; lifecycleScope cancels the job if the
                // activity is destroyed mid-refresh.
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        authTokenAuthenticator.refreshToken()
                    }
                    pushAccessToken(appCacheRepository.getDeviceName())
                }
            }
        }, "accessTokenBridge")

        binding.webView.webChromeClient = FullscreenChromeClient(this, binding.webView, binding.frameLayout, null)
        binding.webView.webViewClient = object : SwiperWebViewClient(this@SelfAssessmentWebViewActivity, navigator, openDeeplinkUrlUseCase) {
            // This runs after every finished load, including in-page navigations; if a page has no
            // meta viewport element, the script fails only inside the page.
            override fun onPageFinished(view: WebView, url: String) {
                // allow the page to be zoomed in
                view.loadUrl("javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');")
            }
        }

        // The extra is expected to already contain a query string, since parameters are appended
        // with "&". For example, "…?id=5" with a German locale becomes
        // "…?id=5&l=de&v=7.3.1&c=android". A missing extra leaves just the appended parameters.
        val cpdUrlExtra = intent.getStringExtra("ExtrasCpdUrl") ?: ""
        // If no locale is cached, the language defaults to "en".
        val language = appCacheRepository.getCountryLocales(true)?.name ?: "en"
        val loadingUrl = "$cpdUrlExtra&l=$language&v=7.3.1&c=android"
        binding.webView.loadUrl(loadingUrl)
    }


    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // pauseTimers applies to every WebView in the process, so onResume must call resumeTimers
        // to balance it.
        binding.webView.pauseTimers()
    }


    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }


    override fun onBackPressed() {
        // Back first walks through the page history; the close dialog appears only when there is
        // no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            val title: String = getString(R.string.app_name)
            DialogBuilder(this).createDialog(title, getString(R.string.module_closedialog_text_close), getString(android.R.string.yes), getString(android.R.string.no), object : DualDialogListener {
                // Only this callback calls finish(); the other leaves the page open.
                override fun negativeMethod(dialog: DialogInterface) {
                    finish()
                }

                override fun positiveMethod(dialog: DialogInterface) {

                }
            }, true)?.show()
        }
    }
}
