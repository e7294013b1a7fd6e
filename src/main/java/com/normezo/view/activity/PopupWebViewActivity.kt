/*
 * Shows one web page in a WebView under a toolbar with a close control, taking the title and url
 * from the launching intent. onCreate builds the dependency component, wires the toolbar,
 * normalises the url, logs analytics screens, configures the WebView and its chrome and page
 * clients, then loads the page. The chrome client keeps a pending file chooser callback and a
 * photo path in static fields on FullscreenChromeClient, and onActivityResult reads, answers and
 * clears them. Back presses walk the WebView history unless the shown url equals currentUrl. Views
 * are found once through findCachedView and kept in viewCache.
 */
package com.normezo.view.activity

import app.newsfeed.actions.ActionClickListener
import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import app.post.ui.DownloadActivityBase
import app.post.ui.WebDownloadListener
import app.repository.AppCache
import app.ui.click.ClickHandler
import com.normezo.R
import com.normezo.NormeZo
import app.usecase.UrlOpener
import app.di2.AppComponent
import app.di3.ActivityHolder
import bridge.EventSender
import app.web.SwiperWebViewClient
import app.web.FullscreenChromeClient
import java.util.Locale

class PopupWebViewActivity : DownloadActivityBase() {
    /**
     * Filled in onCreate from the component; its session token, lowercased, is compared with a
     * country name to pick which legal page urls to match.
     */
    lateinit var appCache: AppCache
    var toolbar: Toolbar? = null
    /**
     * Passed with openDeeplinkUrlUseCase into the SwiperWebViewClient, so both must be set before
     * the client is built in onCreate.
     */
    lateinit var navigator: EventSender
    lateinit var openDeeplinkUrlUseCase: UrlOpener
    /**
     * Set to an empty string in onCreate and compared with the WebView url in onBackPressed.
     */
    var currentUrl: String? = null
    /**
     * Holds the normalised url that is both logged to analytics and loaded.
     */
    var url4 = ""

    // Views already looked up by id
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    /**
     * Only request code 100 with a pending FullscreenChromeClient.filePathCallback is handled
     * here. On RESULT_OK with no data uri, the stored currentPhotoPath becomes a one-element
     * array; with a data uri, that uri is used. Any other outcome, such as a cancelled chooser,
     * delivers null to the callback.
     */
    override fun onActivityResult(i: Int, resultCode: Int, intent: Intent?) {
        if (i == 100) {
            if (FullscreenChromeClient.filePathCallback != null) {
                var uriArr: Array<Uri>? = null
                if (resultCode == Activity.RESULT_OK) {
                    if ((intent?.data ?: null) == null) {
                        val str = FullscreenChromeClient.currentPhotoPath
                        if (str != null) {
                            uriArr = arrayOf(Uri.parse(str))
                        }
                    } else {
                        val dataString: String? = intent?.dataString
                        if (dataString != null) {
                            uriArr = arrayOf(Uri.parse(dataString))
                        }
                    }
                }
                if (uriArr != null) {
                    val filePathCallback = FullscreenChromeClient.filePathCallback
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(uriArr)
                    }
                } else {
                    val filePathCallback2 = FullscreenChromeClient.filePathCallback
                    if (filePathCallback2 != null) {
                        filePathCallback2.onReceiveValue(null as Array<Uri>?)
                    }
                }
                // Clearing the static callback sends a later result with the same code to the
                // plain super call instead of an already answered callback.
                FullscreenChromeClient.filePathCallback = null
                super.onActivityResult(i, resultCode, intent)
                return
            }
        }
        super.onActivityResult(i, resultCode, intent)
    }

    override fun onBackPressed() {
        val booleanValue = (findCachedView(R.id.wvMain) as WebView?)?.canGoBack()
        if (booleanValue!!) {
            val str = currentUrl
            val webView = findCachedView(R.id.wvMain) as WebView?
            if (str == (webView?.url ?: null)) {
                super.onBackPressed()
                return
            } else {
                (findCachedView(R.id.wvMain) as WebView?)?.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The component is built from the application component plus an ActivityHolder for this
        // activity. It must exist before the WebView clients are created, because they take
        // navigator and openDeeplinkUrlUseCase.
        val applicationComponent = AppComponent.builder().componentModule(NormeZo.fromActivity(this).component).appModule(ActivityHolder(this)).build()
        val appCache = applicationComponent.appCache
        // Dagger's checkNotNull throws a NullPointerException if the cache was not provided, which
        // stops onCreate before any view is wired.
        dagger.internal.Preconditions.checkNotNull(appCache)
        this.appCache = appCache
        this.navigator = applicationComponent.provideSyncService()
        this.openDeeplinkUrlUseCase = applicationComponent.provideMediaHelper()
        // Window features have to be requested before setContentView, otherwise Android throws.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_popup_web_view)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_vector_cross)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener(ClickHandler(6, this))
        (findCachedView(R.id.rlToolbar) as RelativeLayout).visibility = View.VISIBLE
        val actionClickListener = ActionClickListener(5, this)
        (findCachedView(R.id.ivClose) as ImageView?)?.setOnClickListener(actionClickListener)
        // Missing title or url extras fall back to an empty string, so later string work never
        // sees null.
        val stringExtra = intent.getStringExtra("title") ?: ""
        var stringExtra2 = intent?.getStringExtra("url") ?: ""
        intent.getIntExtra("timeout", 10)
        // Only when this flag is true is the url compared with the agreement and privacy pages for
        // screen tracking.
        val z = intent.getBooleanExtra("ExtrasTNCPrivacyPolicy", false)
        currentUrl = ""
        if (z) {
            // Track the legal pages opened from the terms and privacy links
            val country = appCache.getSessionToken().lowercase(Locale.ROOT)
            val agreementUrl =
                if (country.lowercase(Locale.ROOT) == "indonesia")
                    "https://www.pharmacy-app.example/id/persetujuan-pengguna/#"
                else "https://www.pharmacy-app.example/user-agreement/"

            // Matching is exact string equality, so a url that differs only by a trailing slash or
            // fragment logs no screen event.
            if (stringExtra2 == agreementUrl) {
                Analytics.Events.trackScreen("screen_user_agreement")
            } else {
                val privacyUrl =
                    if (country.lowercase(Locale.ROOT) == "indonesia")
                        "https://www.pharmacy-app.example/id/kebijakan-privasi/"
                    else "https://www.pharmacy-app.example/privacy-policy/"
                if (stringExtra2 == privacyUrl) {
                    Analytics.Events.trackScreen("screen_privacy_policy")
                }
            }
        }
        // Urls without a known scheme are loaded over http; a blank url closes the screen
        if (!stringExtra2.lowercase(Locale.ROOT).startsWith("swrx://", false)) {
            if (!stringExtra2.lowercase(Locale.ROOT).startsWith("http://", false)) {
                if (!stringExtra2.lowercase(Locale.ROOT).startsWith("https://", false)) {
                    if (stringExtra2.trim() == "") {
                        finish()
                    } else {
                        stringExtra2 = "http://" + stringExtra2
                    }
                }
            }
        }

        url4 = stringExtra2
        (findCachedView(R.id.tvTitle) as TextView?)?.text = stringExtra
        // Every opening logs the popup screen with the final url, after the scheme is added.
        Analytics.Events.trackScreenWithProperties(
            "screen_popup_webview",
            hashMapOf<String, Any?>("url" to url4)
        )
        // JavaScript, wide viewport, overview mode and DOM storage are switched on so pages built
        // for larger screens render and run scripts.
        val webView = findCachedView(R.id.wvMain) as WebView?
        webView?.settings?.javaScriptEnabled = true
        val webView2 = findCachedView(R.id.wvMain) as WebView?
        webView2?.settings?.useWideViewPort = true
        val webView3 = findCachedView(R.id.wvMain) as WebView?
        webView3?.settings?.loadWithOverviewMode = true
        val webView4 = findCachedView(R.id.wvMain) as WebView?
        webView4?.settings?.builtInZoomControls = true
        val webView5 = findCachedView(R.id.wvMain) as WebView?
        webView5?.settings?.displayZoomControls = false
        val webView6 = findCachedView(R.id.wvMain) as WebView?
        webView6?.settings?.domStorageEnabled = true
        val webView7 = findCachedView(R.id.wvMain) as WebView?
        webView7?.settings?.databaseEnabled = true
        val webView8 = findCachedView(R.id.wvMain) as WebView?
        webView8?.settings?.setSupportZoom(true)
        val webView9 = findCachedView(R.id.wvMain) as WebView?
        webView9?.settings?.builtInZoomControls = true
        val webView10 = findCachedView(R.id.wvMain) as WebView?
        webView10?.settings?.displayZoomControls = false
        val webView11 = findCachedView(R.id.wvMain) as WebView?
        webView11?.settings?.saveFormData = true
        val webView12 = findCachedView(R.id.wvMain) as WebView?
        webView12?.settings?.allowFileAccess = false
        val webView13 = findCachedView(R.id.wvMain) as WebView?
        webView13?.settings?.allowContentAccess = false
        val webView14 = findCachedView(R.id.wvMain) as WebView?
        webView14?.setDownloadListener(WebDownloadListener(this))
        val webViewAccess = findCachedView(R.id.wvMain) as WebView
        val webViewIm = findCachedView(R.id.wvMain) as WebView
        // The chrome client gets the WebView, the flCustom container and the toolbar container,
        // and is what sets the file chooser callback and photo path that onActivityResult later
        // reads.
        webViewAccess.webChromeClient = FullscreenChromeClient(this, webViewIm, (findCachedView(R.id.flCustom) as FrameLayout), (findCachedView(R.id.rlToolbar) as RelativeLayout?))
        (findCachedView(R.id.wvMain) as WebView?)?.webViewClient =
            object : SwiperWebViewClient(
                this@PopupWebViewActivity,
                this@PopupWebViewActivity.navigator,
                this@PopupWebViewActivity.openDeeplinkUrlUseCase
            ) {
                // Runs for every finished page, so the loading bar is hidden after the first load
                // and stays hidden for later navigations.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    (findCachedView(R.id.pbLoading) as ContentLoadingProgressBar).visibility = View.GONE
                }
            }
        (findCachedView(R.id.wvMain) as WebView?)?.loadUrl(url4)
    }

    /**
     * A hit returns the cached view. A miss calls findViewById and stores only non-null results,
     * so an id missing from the layout is looked up again on each call and returns null. For
     * example, the first call for wvMain finds and stores it, and later calls read it from
     * viewCache.
     */
    fun findCachedView(i: Int): View? {
        val viewCache = this.viewCache
        var view = viewCache[i]
        if (view == null) {
            view = findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    companion object {
        /** The constant the shared click listener reads for the close button (ActionClickListener's default kind). */
        const val NO_FLAGS = 0
    }
}
