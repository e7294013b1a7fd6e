/*
 * Shows the discussion requests still awaiting moderation as a list that loads ten items at a time
 * from the repository. onCreate injects dependencies and sets up the toolbar, list, adapter and
 * swipe-refresh. Only when a network connection exists does it fetch the first page and attach a
 * scroll listener. getInitial restarts the list from PAGE_START, and getMore appends further
 * pages. Both use loadedCount as the offset for the next request. Actions chosen on a row come
 * back through onActionSelected and are handed to StatusUpdateCoroutine.
 */
package com.normezo.v5.screens.main.others.profile.settings

import app.analytics.Analytics
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocklist.RefreshListener
import app.blocklist.ScrollChangedListener
import app.blocklist.StatusUpdateCoroutine
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.AbstractPendingDiscussionsBinding
import app.di2.AppComponent
import app.model.enums.ModerationStatus
import app.validation.errors.ErrorCode
import app.follow.DiscussionRequestAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppUtils
import app.di3.ActivityHolder
import app.ui.util.NetworkUtils
import app.repository.AppCache
import app.repository.QuestionAnswerRepository
import app.post.ui.DownloadActivityBase
import app.utils.ErrorMessenger

class DiscussionRequestsActivity : DownloadActivityBase(), DiscussionRequestAdapter.RequestActionListener {

    /**
     * Offset for the next page request. getInitial resets it to PAGE_START, and each successful
     * page advances it by the number of items returned, so after a first page of 10 items the next
     * request starts at 10.
     */
    var loadedCount: Int = 0
    /**
     * Set true when getMore starts. It is cleared when that request returns either a payload or an
     * error.
     */
    var isLoadingMore: Boolean = false
    lateinit var mAdapter: DiscussionRequestAdapter
    lateinit var binding: AbstractPendingDiscussionsBinding
    @Inject
    lateinit var questionApi: AppCache
    @Inject
    lateinit var questionAnswerRepository: QuestionAnswerRepository

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)

        // Injection has to run before anything below uses questionAnswerRepository. The component
        // is built from this activity and the application-wide component.
        AppComponent.AppComponentBuilder().apply {
                appModule = ActivityHolder(this@DiscussionRequestsActivity)
                componentModule = NormeZo.get(this@DiscussionRequestsActivity).component
        }.build().inject(this)


        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_discussion_requests)

        setSupportActionBar(binding.toolbarInclude.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarInclude.setTitle(getString(R.string.more_text_pendingdiscussions))


        Analytics.trackScreen("screen_discussion_approval")

        binding.progressBar.visibility = View.VISIBLE

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = mLayoutManager

        mAdapter = DiscussionRequestAdapter(this)
        mAdapter.listener = this
        binding.recyclerView.adapter = mAdapter

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(mLayoutManager, this))

        // Without a connection nothing is fetched and no scroll listener is attached, so the list
        // stays empty.
        if (NetworkUtils.isConnected(this)) {
            getInitial()
            try {
                // A failure to attach the scroll listener is only logged, so the first page still
                // shows.
                binding.recyclerView.viewTreeObserver?.addOnScrollChangedListener(ScrollChangedListener(this))
            } catch (exception: Exception) {
                AppUtils.logException(exception)
            }

        }
    }

    fun getInitial() {
        loadedCount = PAGE_START
        // Because the adapter is cleared before the coroutine starts, a refresh empties the list
        // at once and then refills it with the first page.
        mAdapter.clearItems()
        lifecycleScope.launch(Dispatchers.Main) {
            // Asks for ten pending items starting at loadedCount. The call suspends while the
            // coroutine stays on the main dispatcher, so the view updates below run on the main
            // thread.
            val result = questionAnswerRepository
                .getQuestions(loadedCount, 10, ModerationStatus.PENDING.description)

            // On success, any running swipe refresh is stopped, and the empty text appears only
            // when the adapter still holds no items.
            if(result.error == null) {
                result.successPayload?.let {
                    loadedCount += it.items.size
                    mAdapter.addItems(ArrayList(it.items))
                    if (binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                    binding.progressBar.visibility = View.GONE
                    binding.emptyText.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
                }
            } else {
                // On error the spinner and refresh stop and the empty text is shown. An expired
                // session is only logged, while any other error is shown to the user through
                // ErrorMessenger.
                binding.swipeRefresh.isRefreshing = false
                binding.progressBar.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                if (result.error?.code == ErrorCode.SessionExpiredError) {
                    AppUtils.logErrorFor(this@DiscussionRequestsActivity, javaClass, Throwable(result.error?.message))
                } else {
                    ErrorMessenger.showError(this@DiscussionRequestsActivity, result.error)
                }
            }
        }
    }

    fun getMore() {
        isLoadingMore = true
        // A zero offset is replaced with 5 before the request, so that page is asked for starting
        // at item 5.
        if (loadedCount == 0) {
            loadedCount = 5
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val result = questionAnswerRepository
                .getQuestions(loadedCount, 10, ModerationStatus.PENDING.description)

            // Successful pages are appended after the existing rows and move the offset on by
            // their size, for example from 10 to 20 for a full page.
            if(result.error == null) {
                result.successPayload?.let {
                    isLoadingMore = false
                    loadedCount += it.items.size
                    mAdapter.addItems(ArrayList(it.items))
                }
            } else {
                isLoadingMore = false
                if (result.error?.code == ErrorCode.SessionExpiredError) {
                    AppUtils.logErrorFor(this@DiscussionRequestsActivity, javaClass, Throwable(result.error?.message))
                } else {
                    ErrorMessenger.showError(this@DiscussionRequestsActivity, result.error)
                }
            }
        }
    }

    /**
     * Passes the row's answer id, question id and chosen status to StatusUpdateCoroutine. It runs
     * in lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    override fun onActionSelected(answerId: Int, questionId: Int, status: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            StatusUpdateCoroutine(this@DiscussionRequestsActivity, answerId, status, questionId).run()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button; every other item goes to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Offset that getInitial starts every fresh load from.
         */
        const val PAGE_START = 0
    }

}
