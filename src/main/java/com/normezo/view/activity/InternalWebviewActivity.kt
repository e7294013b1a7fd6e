/*
 * Opens the "url" intent extra in a WebView under a visible toolbar that shows the "title" extra,
 * with a close icon that finishes the activity. URLs under a fixed post path are instead handed to
 * the post screen, using the numeric id parsed from the last path segment. Otherwise setup follows
 * the full-screen variant. The DI-provided navigator and URL opener feed the page client, and the
 * shared chrome client's static file callback is completed in onActivityResult. Unlike that
 * variant, page JavaScript also gets an analytics interface, and the cache mode is left at its
 * default.
 */
package com.normezo.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.usecase.UrlOpener
import app.web.FullscreenChromeClient
import app.web.SwiperWebViewClient
import app.misc.CoroutineLauncher
import com.normezo.R
import com.normezo.NormeZo
import app.analytics.Analytics
import app.logging.AppUtils
import kotlinx.android.synthetic.main.activity_internal_web_view.*
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.post.ui.DownloadActivityBase
import app.post.ui.WebDownloadListener
import bridge.AnalyticsBridge
import bridge.EventSender

class InternalWebviewActivity: DownloadActivityBase() {

    lateinit var navigator: EventSender
    lateinit var openDeeplinkUrlUseCase: UrlOpener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the web view client is created, since that client takes navigator and
        // openDeeplinkUrlUseCase when it is constructed.
        DaggerAppComponent.builder().componentModule(NormeZo.get(this).component)
            .appModule(ActivityHolder(this)).build()
            .also {
                navigator = it.provideSyncService()
                openDeeplinkUrlUseCase = it.provideMediaHelper()
            }

        val title = intent.getStringExtra("title").orEmpty()
        // Missing extras become empty strings, so the prefix check and loadUrl never see null.
        url = intent.getStringExtra("url").orEmpty()

        setContentView(R.layout.activity_internal_web_view)
        // Tracking happens before the post check, so URLs redirected to the post screen are also
        // recorded as this screen.
        Analytics.Events.trackScreenWithProperties(
            screenName = "screen_internal_webview",
            properties = hashMapOf("url" to url)
        )

        // Post Navigator
        if (url.startsWith("https://api.example/post/")) {
            // For example, ".../post/123/" yields id 123. A tail that cannot be parsed yields 0,
            // and that 0 is still passed on.
            CoroutineLauncher.openPostActivity(this, getPostIdFromUrl(url))
            finish()
        }

        intent.getIntExtra("timeout", 5)

        rlToolbar?.visibility = View.VISIBLE
        tvTitle?.text = title

        // No cache mode is set here, so the WebView's default caching applies.
        val settings = wvMain?.settings
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        settings?.databaseEnabled = true
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.setSupportZoom(true)
        settings?.builtInZoomControls = true
        settings?.displayZoomControls = false
        settings?.saveFormData = true
        settings?.allowFileAccess = false
        settings?.allowContentAccess = false

        // Exposes the bridge to page JavaScript as the global AnalyticsWebInterface. It is built
        // with this context and no WebView reference.
        wvMain?.addJavascriptInterface(AnalyticsBridge(webView = null, context = this), "AnalyticsWebInterface")
        wvMain?.webChromeClient = FullscreenChromeClient(this, wvMain, flCustom, rlToolbar)
        wvMain?.webViewClient = object : SwiperWebViewClient(this@InternalWebviewActivity, navigator, openDeeplinkUrlUseCase) {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                pbLoading.visibility = View.GONE
            }
        }

        wvMain?.setDownloadListener(WebDownloadListener(this))
        wvMain?.loadUrl(url)
        AppUtils.debugLog("INTERNAL WEBVIEW URL: $url")

        // Closes the activity even when the page has back history, unlike the back button.
        ivClose?.setOnClickListener { finish() }
    }

    // The post id is the last non-empty path segment; 0 when it can't be read
    private fun getPostIdFromUrl(url: String?): Int {
        // Any failure, such as a null path, no segments or a non-numeric tail, is caught and
        // leaves postId at 0.
        val link = url ?: ""
        var postId = 0
        try {
            val path = Uri.parse(link).path!!
            // Trailing empty segments are dropped, so "/post/42/" splits to ["", "post", "42"] and
            // the last element is "42" either way.
            val segments = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // toInt throws for non-digits or values beyond Int range. The catch below turns that
            // into 0.
            postId = segments[segments.size - 1].toInt()
        } catch (e: Exception) {
        }
        return postId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Same chooser completion as the full-screen activity: request code 100 with a pending
        // static callback.
        if (requestCode == 100 && null != FullscreenChromeClient.filePathCallback) {

            // Stays null unless the result is RESULT_OK. Here a cancel is not logged.
            var results: Array<Uri>? = null

            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {

                if (data?.data == null) {
                    //If there is not data, then we may have taken a photo
                    FullscreenChromeClient.currentPhotoPath?.let {
                        results = arrayOf(Uri.parse(it))
                    }
                } else {
                    data.dataString?.let {
                        results = arrayOf(Uri.parse(it))
                    }
                }
            }

            // Cleared after delivery so the guard above fails until the chrome client stores a new
            // callback.
            FullscreenChromeClient.filePathCallback?.onReceiveValue(results)
            FullscreenChromeClient.filePathCallback = null
            // The base class still receives the result on both paths.
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // Back moves through page history first, and only closes the activity when there is none.
        if (wvMain.canGoBack()) {
            wvMain.goBack()
        }
        else super.onBackPressed()
    }

    /** The value the Java click dispatcher (app.inapp.DispatchingClickListener, its back button) reads. */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
