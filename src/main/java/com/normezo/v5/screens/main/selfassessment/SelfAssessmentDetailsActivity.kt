/*
 * Shows one self-assessment's title and description, with a button to begin it. onCreate builds
 * the view model from a component, records the screen view and inflates the layout with an
 * up-enabled toolbar. It then registers its observers and finally requests the detail by the id
 * that the list screen put under "ExtrasID".
 */
package com.normezo.v5.screens.main.selfassessment

import android.os.Bundle
import android.view.LayoutInflater
import com.normezo.view.activity.BaseActivity
import app.analytics.Analytics as AnalyticsManager
import app.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.ActionBarBinding as ActivitySelfAssessmentDetailsBinding
import app.di2.AppComponent
import app.di3.ActivityHolder
import app.logging.AppUtils
import app.ui.ActionClickListener
import app.selfassessment2.SelfAssessmentQuestionnaireViewModel as SelfAssessmentViewModel
import app.selfassessment2.loadQuestionnaireDetail

class SelfAssessmentDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivitySelfAssessmentDetailsBinding
    lateinit var viewModel: SelfAssessmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = AppComponent.AppComponentBuilder().apply {
            appModule = ActivityHolder(this@SelfAssessmentDetailsActivity)
            componentModule = NormeZo.get(this@SelfAssessmentDetailsActivity).component
        }.build().createFeedViewModel()

        // Records the screen in analytics and writes the same event to the app log.
        Analytics.with(AnalyticsManager.context).screen("screen_self_assessment_details", null as Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_self_assessment_details")

        binding = ActivitySelfAssessmentDetailsBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
            it.toolbar.setTitle(getString(R.string.self_assessment_title))
            setSupportActionBar(it.toolbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // The action button (Begin) opens the assessment's page and closes this screen.
            it.actionButton.setOnClickListener(ActionClickListener(5, this@SelfAssessmentDetailsActivity))
        }

        viewModel.error.observe(this) { _ ->
        }

        viewModel.loading.observe(this) { _ ->
        }

        // Reads the LiveData's current value instead of the lambda argument; a null detail sets
        // both texts to null, which a TextView shows as empty.
        viewModel.questionnaireDetail.observe(this) { _ ->
            // The binding maps tv_title to subtitleView and tv_description to titleView.
            binding.subtitleView.text = viewModel.questionnaireDetail.value?.title
            binding.titleView.text = viewModel.questionnaireDetail.value?.description
        }

        // A missing extra falls back to id 0.
        viewModel.loadQuestionnaireDetail(intent.getIntExtra("ExtrasID", 0))
    }

    /**
     * Sends the toolbar's up arrow through the back dispatcher so it behaves like Back, and
     * returns true to mark the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        /** Read by the merged Java click listener of the details screen (app.ui.ActionClickListener). */
        const val DEFAULT_VALUE = 0
    }
}
