/*
 * Hosts a remote CPD page in a WebView and links it to the app through analytics and access-token
 * bridges for page scripts, a chrome client for fullscreen views and file picking, and a page
 * client that can hold a dialog. onCreate has to keep its order: dependencies are built before the
 * bridges and page client use them, and the URL is loaded last, once every client and bridge is
 * attached. The URL comes from the ExtrasCpdUrl extra, and if it has neither ?l= nor ?&l, the last
 * chosen country's locale (en when there is none), a version and c=android are appended. For
 * example, …/page becomes …/page?l=en&v=…&c=android, while …/page?a=1 gets &l=… instead. The
 * lifecycle methods pause the WebView with the activity and tear down fullscreen and dialog state
 * on stop, and onActivityResult answers the file chooser's pending callback.
 */
package com.normezo.v5.screens.main.cpd

import app.analytics.Analytics
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import auth.AuthTokenAuthenticator
import com.normezo.view.activity.BaseActivity
import bridge.AccessTokenBridge
import bridge.AnalyticsBridge
import bridge.EventSender
import dagger.internal.Preconditions
import com.normezo.R
import com.normezo.NormeZo
import app.misc.AppState
import app.di2.AppComponent
import app.dialogs.DialogBuilder
import kotlinx.android.synthetic.main.activity_cpd_web_view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialogs.DualDialogListener
import app.logging.AppUtils
import app.di3.ActivityHolder
import androidx.lifecycle.lifecycleScope
import app.repository.AppCache
import app.usecase.UrlOpener
import app.web.FullscreenChromeClient
import app.web.SwiperWebViewClient

class CpdWebViewActivity : BaseActivity() {
    /* Constants / Variables */

    // Caches
    private lateinit var appCacheRepository: AppCache

    /**
     * Set in onCreate and used later by the token bridge to refresh the token before a value is
     * pushed to the page.
     */
    private lateinit var authTokenAuthenticator: AuthTokenAuthenticator
    private lateinit var navigator: EventSender
    private lateinit var openDeeplinkUrlUseCase: UrlOpener

    // CPD web
    private var webChromeClient: FullscreenChromeClient? = null
    /**
     * Both clients are kept as fields so onStop can reach the fullscreen view and the page
     * client's open dialog.
     */
    private var pageClient: SwiperWebViewClient? = null

    var cpdUrl: String? = null

    /* Lifecycle */

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view
        setContentView(R.layout.activity_cpd_web_view)

        // analytics
        com.segment.analytics.Analytics.with(Analytics.context)
            .screen("screen_cpd_webview", null as com.segment.analytics.Properties?)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_cpd_webview")

        // DI
        AppComponent.AppComponentBuilder()
            .apply {
                appModule = ActivityHolder(this@CpdWebViewActivity)
                componentModule = NormeZo.fromActivity(this@CpdWebViewActivity).component
            }
            .build()
            .also {
                // Preconditions.checkNotNull throws a NullPointerException here if the module
                // returns null, instead of failing later when a lateinit field is read.
                it.appModule.getLogger().also { data ->
                    Preconditions.checkNotNull(data)
                    appCacheRepository = data
                }
                it.appModule.getNetworkClient().also { data ->
                    Preconditions.checkNotNull(data)
                    authTokenAuthenticator = data
                }
                it.provideSyncService().also { module -> navigator = module }
                it.provideMediaHelper().also { module -> openDeeplinkUrlUseCase = module }
            }

        // enable debugging for webview in debug builds
        WebView.setWebContentsDebuggingEnabled(AppState.isDebug)
        // JavaScript and DOM storage are on for the page's scripts. A wide viewport with overview
        // mode fits the page to the screen width, and pinch zoom works without on-screen zoom
        // buttons.
        wvMain?.settings?.also {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.databaseEnabled = true
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.setSupportZoom(true)
            it.builtInZoomControls = true
            it.displayZoomControls = false
            it.saveFormData = true

            // Every load goes to the network and ignores the WebView cache.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        wvMain?.addJavascriptInterface(
            AnalyticsBridge(null, this),
            "AnalyticsWebInterface"
        )

        wvMain?.apply {
            // Page scripts call this on the WebView's bridge thread, not the main thread. The
            // launched coroutine belongs to the activity's lifecycle scope and is cancelled if the
            // activity is destroyed before the refresh finishes.
            addJavascriptInterface(
                object : AccessTokenBridge(wvMain) {
                    // The page can call only methods that carry the annotation themselves.
                    @android.webkit.JavascriptInterface
                    override fun retrieveAccessToken() {
                        // refresh the token off the main thread, then hand it to the page
                        this@CpdWebViewActivity.lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) { authTokenAuthenticator.refreshToken() }
                            // The value pushed is whatever getDeviceName returns from the cache,
                            // and it is read only after the refresh has completed.
                            pushAccessToken(appCacheRepository.getDeviceName())
                        }
                    }
                },
                "accessTokenBridge"
            )
        }

        webChromeClient = FullscreenChromeClient(
            this,
            wvMain,
            flCustom,
            null
        )

        pageClient = object : SwiperWebViewClient(this@CpdWebViewActivity, navigator, openDeeplinkUrlUseCase) {
            // After every page load, the viewport meta tag is rewritten so the page starts at
            // scale 1 and can be zoomed up to ten times; this needs the page to have an element
            // named viewport.
            override fun onPageFinished(view: WebView, url: String) {
                // set viewport
                view.loadUrl("javascript:document.getElementsByName('viewport')[0].setAttribute('content', 'initial-scale=1.0,maximum-scale=10.0');")
            }
        }

        wvMain?.webChromeClient = webChromeClient
        pageClient?.also {
            wvMain?.webViewClient = it
        }
        // Files the page offers for download go to CpdWebViewDownloadListener.
        wvMain?.setDownloadListener(CpdWebViewDownloadListener(this))

        // get soon-to-download cpd url
        var cpdUrlToLoad = intent.getStringExtra("ExtrasCpdUrl") ?: ""

        // last country selected
        val lastLocale = appCacheRepository.getCountryLocales(true)?.name ?: "en"

        // url does not have ?l= or ?&l
        if (!cpdUrlToLoad.contains("?l=", true) && !cpdUrlToLoad.contains(
                "?&l",
                true
            )
        ) cpdUrlToLoad = "$cpdUrlToLoad${if (cpdUrlToLoad.contains('?')) "&" else "?"}l=$lastLocale&v=7.3.1&c=android"

        // url log for debugging
        AppUtils.debugLog("CPD URL: $cpdUrlToLoad")

        // load cpd url
        wvMain?.loadUrl(cpdUrlToLoad)
    }

    /**
     * Reports cpd_close with the ExtrasID extra, or -1 when the intent has none.
     */
    override fun onDestroy() {
        super.onDestroy()

        // analytics
        Analytics.Events.trackEventWithParams(
            "cpd_close",
            mapOf(Pair("cpd_id", intent.getIntExtra("ExtrasID", -1)))
        )
    }

    override fun onPause() {
        super.onPause()
        if (wvMain != null) {
            wvMain?.onPause()
            // pauseTimers stops JavaScript timers for every WebView in the process, not only this
            // one, which is why onResume must call resumeTimers.
            wvMain?.pauseTimers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (wvMain != null) {
            wvMain?.onResume()
            wvMain?.resumeTimers()
        }
    }

    override fun onStop() {
        super.onStop()
        // customView is static on FullscreenChromeClient, so it is checked there before this
        // client is asked to leave fullscreen.
        if (FullscreenChromeClient.customView != null)
            webChromeClient?.onHideCustomView()

        // The page client's open dialog is hidden and its reference dropped, so no dialog is kept
        // past onStop.
        pageClient.also {
            it?.currentDialog?.hide()
            it?.currentDialog = null
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history; only on the first page does it show the close
        // dialog.
        if (wvMain?.canGoBack()!!)
            wvMain.goBack()
        else DialogBuilder(this@CpdWebViewActivity)
            .buildDialog(
                title = getString(R.string.app_name),
                message = getString(R.string.module_closedialog_text_close),
                positiveText = getString(android.R.string.yes),
                negativeText = getString(android.R.string.no),
                dualDialogListener = object : DualDialogListener {
                    // Only this callback finishes the activity; the other one leaves the page
                    // open.
                    override fun negativeMethod(dialog: DialogInterface) {
                        finish()
                    }

                    override fun positiveMethod(dialog: DialogInterface) {
                        // Nothing to do when NO is pressed
                    }
                },
                isDismissibleOnBackPress = true
            )?.show()
    }

    /* Web Chrome Client */

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only request 100 is handled here, by answering the file chooser's stored callback. A
        // cancelled result sends null, a result without a data URI sends the saved photo path, and
        // any other result sends the returned URI.
        if (requestCode == 100)
            if (FullscreenChromeClient.filePathCallback != null) {
                FullscreenChromeClient.filePathCallback?.onReceiveValue(
                    when {
                        resultCode != RESULT_OK -> null
                        data?.data == null -> FullscreenChromeClient.currentPhotoPath?.let {
                            arrayOf(Uri.parse(it))
                        }
                        else -> data.dataString?.let { arrayOf(Uri.parse(it)) }
                    }
                )

                // Clearing the callback gives each chooser request exactly one answer; whichever
                // branch is taken, super.onActivityResult runs once.
                FullscreenChromeClient.filePathCallback = null
            } else return super.onActivityResult(requestCode, resultCode, data)
        else return super.onActivityResult(requestCode, resultCode, data)

        return super.onActivityResult(requestCode, resultCode, data)
    }
}
