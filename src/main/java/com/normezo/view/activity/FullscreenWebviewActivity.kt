/*
 * Shows the page named by the "url" intent extra in a full-screen WebView, with caching disabled
 * and the cache cleared before loading. A DI component is built for each activity from the
 * application component and supplies the navigator and URL opener. Both are handed to the page
 * client, which then handles the page's link navigation. The chrome client keeps the pending
 * file-chooser callback and photo path in static fields, and onActivityResult completes that
 * callback with the picked or photographed URI. The back button walks WebView history before
 * leaving the activity.
 */
package com.normezo.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.usecase.UrlOpener
import app.web.FullscreenChromeClient
import app.web.SwiperWebViewClient
import com.normezo.R
import com.normezo.NormeZo
import app.analytics.Analytics
import app.logging.AppUtils
import kotlinx.android.synthetic.main.activity_fullscreen_webview.*
import app.di2.AppComponent as DaggerAppComponent
import app.di3.ActivityHolder
import app.post.ui.DownloadActivityBase
import app.post.ui.WebDownloadListener
import bridge.EventSender

class FullscreenWebviewActivity: DownloadActivityBase() {

    /**
     * Assigned in onCreate before the web view client is built. Reading it earlier throws because
     * it is lateinit.
     */
    lateinit var navigator: EventSender
    lateinit var openDeeplinkUrlUseCase: UrlOpener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the web view client is created, because that client takes navigator and
        // openDeeplinkUrlUseCase when it is constructed.
        DaggerAppComponent.builder().componentModule(NormeZo.get(this).component)
            .appModule(ActivityHolder(this)).build()
            .also {
                navigator = it.provideSyncService()
                openDeeplinkUrlUseCase = it.provideMediaHelper()
            }

        // The synthetic view references (wvMain, flCustom, rlToolbar, pbLoading) resolve only
        // after the layout is set, so every view access comes after this call.
        setContentView(R.layout.activity_fullscreen_webview)

        wvMain?.settings?.javaScriptEnabled = true
        wvMain?.settings?.useWideViewPort = true
        wvMain?.settings?.loadWithOverviewMode = true
        wvMain?.settings?.builtInZoomControls = true
        wvMain?.settings?.displayZoomControls = false
        wvMain?.settings?.domStorageEnabled = true
        wvMain?.settings?.databaseEnabled = true
        wvMain?.settings?.setSupportZoom(true)
        wvMain?.settings?.builtInZoomControls = true
        wvMain?.settings?.displayZoomControls = false
        wvMain?.settings?.saveFormData = true
        wvMain?.settings?.allowFileAccess = false
        wvMain?.settings?.allowContentAccess = false
        // Together with clearCache(true) just before loadUrl, every load goes to the network
        // rather than a stored copy.
        wvMain?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        wvMain?.setDownloadListener(WebDownloadListener(this))

        // Gets the custom container and toolbar views. Its companion's filePathCallback and
        // currentPhotoPath are read back in onActivityResult.
        wvMain.webChromeClient = FullscreenChromeClient(this, wvMain, flCustom, rlToolbar)
        wvMain?.webViewClient = object : SwiperWebViewClient(this@FullscreenWebviewActivity, navigator, openDeeplinkUrlUseCase) {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after every finished page, including redirects and later navigations.
                // Nothing in this activity shows the spinner again.
                pbLoading.visibility = View.GONE
            }
        }

        // A missing extra becomes an empty string, so loadUrl always receives a non-null value.
        val url = intent.getStringExtra("url").orEmpty()
        AppUtils.debugLog("FULLSCREEN WEBVIEW URL: $url")
        Analytics.Events.trackScreenWithProperties(
            screenName = "screen_fullscreen_webview",
            properties = hashMapOf("url" to url)
        )

        wvMain?.clearCache(true)
        wvMain?.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100 with a pending chooser callback is handled here. Any other result
        // falls through to the base class.
        if (requestCode == 100 && null != FullscreenChromeClient.filePathCallback) {

            // Stays null on cancel or when nothing usable came back, and null is what gets
            // delivered to the page.
            var results: Array<Uri>? = null

            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {

                // A result with RESULT_OK but no data URI falls back to the stored
                // currentPhotoPath. A picked file supplies dataString instead.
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
            } else {
                Log.e("RequestSelectFile", "Result code cancelled: $resultCode")
            }

            // Clearing the callback after delivery means the guard above fails until the chrome
            // client stores a new one.
            FullscreenChromeClient.filePathCallback?.onReceiveValue(results)
            FullscreenChromeClient.filePathCallback = null
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // Back moves through the page history first, and only closes the activity when there is
        // none.
        if (wvMain.canGoBack()) {
            wvMain.goBack()
        }
        else super.onBackPressed()
    }

    override fun onDestroy() {

        super.onDestroy()
    }
}
