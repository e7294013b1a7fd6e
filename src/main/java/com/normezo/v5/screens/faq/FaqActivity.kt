/*
 * Shows a help page in a WebView inside a screen with a toolbar. After the activity component
 * injects the cache, the screen sets up the toolbar, picks the page address, fills the version
 * label and configures the WebView before loading the page. The injection has to run before the
 * cache is read.
 */
package com.normezo.v5.screens.faq

import app.analytics.Analytics
import android.os.Bundle
import android.webkit.WebSettings
import com.normezo.R
import com.normezo.NormeZo
import androidx.databinding.DataBindingUtil
import app.di2.ActivityComponent
import di.DaggerActivityComponent
import app.databinding.WebContentBindingBase
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_faq.*
import modules.ActivityModule
import app.repository.AppCache
import app.post.ui.DownloadActivityBase

class FaqActivity : DownloadActivityBase() {

    @Inject
    lateinit var appCache: AppCache

    lateinit var versionLabel: String

    lateinit var binding: WebContentBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent: ActivityComponent = DaggerActivityComponent.builder().activityModule(
            ActivityModule(this)
        ).appComponent(
            NormeZo.NormeZoAccessor.fromActivity(this).component
        ).build()

        appComponent.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.titleText.text = getString(R.string.settings_helpdialog_text_faq)
        Analytics.trackScreen("screen_faq")

        val appLocale: String = appCache.getSessionToken().lowercase()
        var faqUrl: String? = intent.getStringExtra("ExtrasFAQUrl")
        // An address passed in "ExtrasFAQUrl" is used as it is, even if it is empty. Without it, a
        // lowercased getSessionToken value equal to "indonesia" picks the Indonesian page, and any
        // other value picks the general one.
        if (faqUrl == null) if (appLocale == "indonesia") {
            faqUrl = "https://www.help-center.example/id/faq-id/"
        } else {
            faqUrl = "https://www.help-center.example/faq/"
        }

        val appName: String = getString(R.string.app_name)
        // The version text is fixed in the code, so it stays the same whatever build is installed.
        versionLabel = "$appName 7.3.1"

        tvAppVersion?.text = versionLabel

        val settings: WebSettings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportZoom(true)

        // The page is always loaded from the network, so edits to the help content show up on the
        // next visit.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.loadUrl(faqUrl)
    }
}
