/*
 * Lists self-assessments with pull-to-refresh and paging. onCreate builds the view model and
 * adapter, inflates the layout, and attaches a layout manager, a ScrollListener and the refresh
 * handler. Only after that does it observe the view model and start the first load with true. Each
 * questionnaires emission hands the adapter a new list of SelfAssessmentItem wrappers, and tapping
 * a row opens SelfAssessmentDetailsActivity for that row's id. canLoadMore is shared with
 * ScrollListener: the listener clears it when it asks for a page, and the loading observer sets it
 * again whenever loading turns false.
 */
package com.normezo.v5.screens.main.selfassessment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.normezo.view.activity.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.education.EducationPresenter as CursorMapper
import app.analytics.Analytics as AnalyticsManager
import app.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.ActivitySelfAssessmentListBinding
import app.di2.AppComponent
import app.content.SelfAssessment
import app.di3.ActivityHolder
import app.logging.AppUtils
import app.selfassessment2.SelfAssessmentQuestionnaireViewModel as SelfAssessmentViewModel

class SelfAssessmentListActivity : BaseActivity() {
    private lateinit var binding: ActivitySelfAssessmentListBinding
    lateinit var viewModel: SelfAssessmentViewModel

    lateinit var assessmentAdapter: CursorMapper

    /**
     * Logs a view event with the assessment id and passes the same id as the "ExtrasID" extra that
     * the details screen loads.
     */
    internal val itemListener: SelfAssessmentItem.OnAssessmentSelectedListener =
        object : SelfAssessmentItem.OnAssessmentSelectedListener {
            override fun onAssessmentSelected(selfAssessmentQuestionnaire: SelfAssessment) {
                AnalyticsManager.trackEvent("self_assessment_view", hashMapOf("exam_id" to selfAssessmentQuestionnaire.id))
                val context: Context = this@SelfAssessmentListActivity
                val intent = Intent(context, SelfAssessmentDetailsActivity::class.java)
                intent.putExtra("ExtrasID", selfAssessmentQuestionnaire.id)
                context.startActivity(intent)
            }
        }

    /**
     * Stays false until loading first reports false, so scrolling cannot request a page before
     * then.
     */
    var canLoadMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppComponent.AppComponentBuilder().apply {
            appModule = ActivityHolder(this@SelfAssessmentListActivity)
            componentModule = NormeZo.get(this@SelfAssessmentListActivity).component
        }.build().also {
            assessmentAdapter = CursorMapper()
            viewModel = it.createFeedViewModel()
        }

        Analytics.with(AnalyticsManager.context).screen("screen_self_assessment_list", null as Properties?)
        AppUtils.log("Analytics\n Tracked screen: screen_self_assessment_list")

        binding = ActivitySelfAssessmentListBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
            it.toolbarBinding.setTitle(getString(R.string.self_assessment_title))
            setSupportActionBar(it.toolbarBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        // One layout manager serves both the list and ScrollListener, whose end-of-list check
        // reads its child count and positions.
        LinearLayoutManager(this).also { layoutManager ->
            binding.shimmerRecycler.let {
                it.layoutManager = layoutManager
                it.adapter = assessmentAdapter
            }
            binding.shimmerRecycler.addOnScrollListener(ScrollListener(layoutManager, this))
            binding.swipeRefresh.setOnRefreshListener { viewModel.loadQuestionnaires(true) }
        }

        // Null emissions are ignored; every item gets the shared itemListener.
        viewModel.questionnaires.observe(this) {
            it?.let { assessments ->
                assessmentAdapter.setItems(assessments.map { assessment -> SelfAssessmentItem(assessment, itemListener) })
            }
        }

        viewModel.loading.observe(this) { _ ->
        }

        // The refresh spinner follows loading: true then false shows it, hides it and then turns
        // paging back on, while a null value changes nothing.
        viewModel.loading.observe(this) {
            it?.let {
                binding.swipeRefresh.isRefreshing = it

                if (!it) {
                    canLoadMore = true
                }
            }
        }

        viewModel.loadQuestionnaires(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
