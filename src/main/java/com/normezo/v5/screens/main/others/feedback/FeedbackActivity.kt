/*
 * A contact-us form that prefills the name and email from the cached user and the subject from the
 * "ExtrasSubject" intent extra. Dagger injection runs first in onCreate, so appCache is ready
 * before the fields are filled. Each tap on the send button clears old errors, checks the fields
 * in order and, if they pass, sends the form with SendFeedbackJob inside lifecycleScope. The
 * toolbar's Up arrow closes the screen.
 */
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
import androidx.lifecycle.lifecycleScope
import feedback.SendFeedbackJob
import kotlinx.coroutines.launch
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

        Analytics.trackScreen("screen_feedback")

        // Must run before any injected field is read, because appCache is used a few lines below.
        val component = DaggerActivityComponent.builder()
                .appModule(ActivityHolder(this)).componentModule(NormeZo.get(this).component).build()
        component.inject(this)

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_feedback)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarBinding.setTitle(getString(R.string.support_text_contactus))
        // If getUser returns null, the field is left empty.
        binding.thirdEditText.setText(appCache.getUser(true)?.fullName ?: "")
        binding.firstEditText.setText(appCache.getUser(true)?.username ?: "")
        binding.fourthEditText.setText(intent.getStringExtra("ExtrasSubject") ?: "")
        // deleteButton is the form's submit button.
        binding.deleteButton.setOnClickListener {
            clearErrors()
            val name = binding.thirdEditText.text.toString()
            val email = binding.firstEditText.text.toString()
            val subject = binding.fourthEditText.text.toString()
            val message = binding.secondEditText.text.toString()
            // Every field is required; the first empty one is marked and nothing is sent.
            when {
                // Only the first failing check sets an error per tap. The checks run name,
                // subject, message, and their errors go to secondLayout, thirdLayout and
                // firstLayout in that order. Email is not among the checks.
                name.isBlank() -> binding.secondLayout.error = getString(R.string.profile_feedback_name_required)
                subject.isBlank() -> binding.thirdLayout.error = getString(R.string.profile_feedback_subject_required)
                message.isBlank() -> binding.firstLayout.error = getString(R.string.profile_feedback_message_required)
                else -> lifecycleScope.launch { SendFeedbackJob(this@FeedbackActivity, name, email, message, subject).send() }
            }
        }
    }

    /**
     * Called before each validation so that an error from an earlier tap disappears once that
     * field is filled in.
     */
    fun clearErrors() {
        binding.firstLayout.error = null
        binding.firstEditText.error = null
        binding.thirdLayout.error = null
        binding.secondLayout.error = null
    }

    /**
     * Returns true for every item; only the home item has an effect, which is to finish the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
}
