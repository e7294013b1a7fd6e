/*
 * Shows a CPD module stored on the device by loading the index.html inside its folder into a
 * WebView that has file access enabled. The folder path is AppState.audioUrl followed by the
 * cpd_module_folder_name extra, and the file URL is built from that path's absolute form. There is
 * no network, token or page client here: only the analytics bridge and a fullscreen chrome client,
 * which also receives the toolbar, are attached before the load. The lifecycle methods pause the
 * WebView with the activity and leave fullscreen on stop, and back asks for confirmation before
 * closing on the first page.
 */
package com.normezo.v5.screens.main.cpd

import app.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.normezo.view.activity.BaseActivity
import bridge.AnalyticsBridge
import com.normezo.R
import app.dialogs.DialogBuilder
import kotlinx.android.synthetic.main.activity_cpd_web_view.*
import app.dialogs.DualDialogListener
import app.logging.AppUtils
import app.misc.AppState
import app.web.FullscreenChromeClient
import java.io.File

class DownloadedCpdWebViewActivity : BaseActivity() {
    // CPD web
    private var webChromeClient: FullscreenChromeClient? = null

    private var moduleFolderPath: String = ""

    /* Lifecycle */

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view
        setContentView(R.layout.activity_cpd_web_view)

        // analytics
        com.segment.analytics.Analytics.with(Analytics.context)
            .screen("screen_cpd_webview", null as com.segment.analytics.Properties?)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_cpd_webview")

        // get module path name
        moduleFolderPath = "${AppState.audioUrl}${intent.getStringExtra("cpd_module_folder_name")}"

        // remove progress bar animation
        pbLoading.visibility = View.GONE

        // configure webview
        wvMain?.settings?.also {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.setSupportZoom(true)
            it.builtInZoomControls = true
            it.displayZoomControls = false
            it.allowFileAccess = true
        }

        wvMain.addJavascriptInterface(
            AnalyticsBridge(null, this),
            "AnalyticsWebInterface"
        )

        // setup chrome client
        webChromeClient = FullscreenChromeClient(
            this,
            wvMain,
            flCustom,
            rlToolbar
        )

        wvMain.webChromeClient = webChromeClient

        // load cpd url
        wvMain.loadUrl("file:///" + File(moduleFolderPath).absolutePath + "/index.html")
    }

    /**
     * Reads the module id from the id extra rather than ExtrasID, and sends -1 when it is missing.
     */
    override fun onDestroy() {
        super.onDestroy()

        // analytics
        Analytics.Events.trackEventWithParams(
            "cpd_close",
            hashMapOf("cpd_id" to intent.getIntExtra("id", -1))
        )
    }

    override fun onPause() {
        super.onPause()
        if (wvMain != null) {
            wvMain.onPause()
            // pauseTimers is process-wide and affects every WebView, so onResume resumes them.
            wvMain.pauseTimers()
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
        if (FullscreenChromeClient.customView != null)
            webChromeClient?.onHideCustomView()
    }

    override fun onBackPressed() {
        // Back steps through the module's page history before offering to close.
        if (wvMain.canGoBack())
            wvMain.goBack()
        else DialogBuilder(this@DownloadedCpdWebViewActivity)
            .buildDialog(
                title = getString(R.string.app_name),
                message = getString(R.string.module_closedialog_text_close),
                positiveText = getString(android.R.string.yes),
                negativeText = getString(android.R.string.no),
                dualDialogListener = object : DualDialogListener {
                    // Only this callback finishes the activity.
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
}
