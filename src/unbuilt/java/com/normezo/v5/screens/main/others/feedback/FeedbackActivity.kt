package com.normezo.v5.screens.main.others.feedback

import android.os.Bundle
import android.view.MenuItem
import app.post.ui.DownloadActivityBase
import app.analytics.Analytics
import com.normezo.R
import com.normezo.NormeZo
import app.util.ContextHolder
import app.databinding.WorkOrganizationFormBinding
import di.DaggerActivityComponent
import app.logging.AppUtils
import app.di3.ActivityHolder
import newsfeed.TryAgainClickListener
import app.repository.AppCache
import app.repository.CustomerSupportRepository
import javax.inject.Inject

class FeedbackActivity : DownloadActivityBase() {

    lateinit var binding: WorkOrganizationFormBinding

    @Inject
    lateinit var presenter: CustomerSupportRepository

    @Inject
    lateinit var appCache: AppCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.with(ContextHolder.context).h("screen_feedback", null)
        AppUtils.debugLog("Analytics\n Tracked screen: screen_feedback")

        // Injection must happen before presenter or appCache are read below; both are lateinit and
        // throw if accessed earlier.
        val component = DaggerActivityComponent.builder()
                .appModule(ActivityHolder(this)).componentModule(NormeZo.get(this).getComponent()).build()
        component.inject(this)

        binding = WorkOrganizationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarBinding.titleText = getString(R.string.support_text_contactus)
        // Each field falls back to an empty string when there is no cached user or no
        // "ExtrasSubject" extra.
        binding.thirdEditText.setText(appCache.getUser(true)?.fullName ?: "")
        binding.firstEditText.setText(appCache.getUser(true)?.username ?: "")
        binding.fourthEditText.setText(intent.getStringExtra("ExtrasSubject") ?: "")
        binding.submitButton.setOnClickListener(TryAgainClickListener(1, this))
    }

    fun clearErrors() {
        binding.firstLayout.error = null
        binding.firstEditText.error = null
        binding.thirdLayout.error = null
        binding.firstLayout.error = null
    }

    /**
     * Always reports the item as handled, so menu items other than home are consumed without any
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
}
