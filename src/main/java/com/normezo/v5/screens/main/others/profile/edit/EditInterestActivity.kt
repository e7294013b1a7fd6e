/*
 * Lets the user pick interest topics from a paged, refreshable list. Row check events add or
 * remove the topic at that position in viewModel.currentTopics. Scrolling to the end loads the
 * next page, and pull-to-refresh reloads from the start. Back and up ask the view model to check
 * for changes; its saveState stream opens a save-or-discard dialog, at most one at a time as
 * tracked by dialogShowing, and interestsState finishes the screen with RESULT_OK or
 * RESULT_CANCELED. Topics passed in the intent seed previousTopics before the first load.
 */
package com.normezo.v5.screens.main.others.profile.edit

import app.education.EducationPresenter as ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ContextHolder as AppContext
import app.repository.AppCache
import app.analytics.Analytics
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.R
import com.normezo.NormeZo
import app.databinding.TitleToolbarBinding as ActivityEditInterestBinding
import di.DaggerActivityComponent
import app.di.SingleUseValue
import javax.inject.Inject
import app.newsfeed3.TopicEventListener
import app.logging.AppUtils as Logger
import app.content.Topic
import modules.ActivityModule
import app.profile.edit.InterestListObserver
import app.profile.edit.SaveOrDiscardDialog
import app.profile.edit.TopicViewModel

class EditInterestActivity : AppCompatActivity() {
    /**
     * Caches found views by id; only the subtitle view uses it, and a missing view is never
     * cached.
     */
    val viewCache = LinkedHashMap<Int, View>()
    @Inject lateinit var viewModel: TopicViewModel
    @Inject lateinit var interestAdapter: ItemAdapter
    val topicSelectionListener = object : TopicEventListener {
        override fun onTagSelected(position: Int, isChecked: Boolean) {
            // The position indexes loadedInterests. The contains checks keep currentTopics free of
            // duplicates and make unchecking an absent topic a no-op.
            val topic = viewModel.loadedInterests[position]
            if (isChecked) {
                if (!viewModel.currentTopics.contains(topic)) {
                    viewModel.currentTopics.add(topic)
                }
            } else {
                if (viewModel.currentTopics.contains(topic)) {
                    viewModel.currentTopics.remove(topic)
                }
            }
        }

        override fun onItemLiked(position: Int, like: Boolean) {
        }

        override fun onRetry() {
        }

        override fun onItemChecked(position: Int, like: Boolean) {
        }
    }
    @Inject lateinit var appCache: AppCache
    lateinit var binding: ActivityEditInterestBinding
    /**
     * Gates scroll-triggered paging: it is cleared when such a load starts or when a page fails,
     * so further scrolling starts no new load while it is false.
     */
    var canLoadMore: Boolean = true
    lateinit var pastInterest: ArrayList<Topic>
    /**
     * Set when the dialog opens and reset by each of the three dialog callbacks, so repeated
     * saveState values cannot stack dialogs.
     */
    var dialogShowing: Boolean = false

    val dialogListener = object : SaveOrDiscardDialog.ProfileEditListener {
        override fun onSaveClicked() {
            dialogShowing = false
            // Emits a single-use (false, empty list) pair and saves nothing; only onDiscardClicked
            // calls saveSelectedTopics.
            viewModel.topicSelectionEvent.value = SingleUseValue(Pair(false, emptyList()))
        }

        override fun onDiscardClicked() {
            dialogShowing = false
            viewModel.saveSelectedTopics()
        }

        override fun onDismiss() {
            dialogShowing = false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        viewModel.checkTopicsChanged()
        return true
    }

    override fun onBackPressed() {
        viewModel.checkTopicsChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo[this].component)
            .build()
        component.inject(this)
        Analytics.trackScreen("screen_edit_interests")
        // A missing extra or one of another type gives an empty list; the element type is not
        // checked by the cast.
        pastInterest = intent.getSerializableExtra("ExtrasSelectedTopic") as? ArrayList<Topic> ?: arrayListOf()
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_edit_interest)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.setSubtitle(getString(R.string.profile_text_interest))
        var subtitleView = viewCache[R.id.text_view_subtitle]
        if (subtitleView == null) {
            subtitleView = findViewById(R.id.text_view_subtitle)
            if (subtitleView != null) {
                viewCache[R.id.text_view_subtitle] = subtitleView
            }
        }
        (subtitleView as TextView?)?.text = getString(R.string.text_edit_interest_subtitle)
        // The token is read once here and handed to the list observer.
        val token = appCache.getAuthToken()

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. With 20 items, first visible position 14 and 6
                // visible children, 14 + 6 = 20 >= 20 loads the next page once.
                if (dy > 0) {
                    val totalItem = manager.itemCount
                    val firstVisibleItemCount: Int = manager.findFirstVisibleItemPosition()
                    val visibleItemCount: Int = manager.childCount
                    if (canLoadMore && (visibleItemCount + firstVisibleItemCount) >= totalItem) {
                        canLoadMore = false
                        viewModel.loadTopics(false)
                    }
                }
            }
        })
        binding.list.run {
            layoutManager = manager
            adapter = interestAdapter
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadTopics(refresh = true)
        }
        viewModel.topicListState.observe(
            this,
            InterestListObserver(this, token)
        )
        viewModel.loadingState.observe(this, Observer {
            // This observer only turns the spinner on, and only while isTopicOffset() holds; the
            // observer registered below also turns it off.
            if (it && viewModel.isTopicOffset()) {
                binding.refreshLayout.isRefreshing = true
            }
        })
        viewModel.topicsState.observe(this, Observer {
            // A null value is ignored. Any delivered error stops scroll paging, whether it is
            // shown as a toast or through ErrorMessenger.
            val error = it.take() ?: return@Observer
            // A failed page stops the paging; topic errors get a short toast.
            canLoadMore = false
            if (error.code == ErrorCode.GetTopicsError) ToastUtils.showToast(this, error.message, Toast.LENGTH_SHORT)
            else ErrorMessenger.showError(this, error)
        })
        // Changed interests are saved or dropped in the save-or-discard dialog.
        viewModel.saveState.observe(this, Observer {
            // Every saveState emission stops the spinner, even one whose value was already taken.
            binding.refreshLayout.isRefreshing = false
            if (it.take() != null && !dialogShowing) {
                dialogShowing = true
                SaveOrDiscardDialog(this).apply { listener = dialogListener }.show()
            }
        })
        // The screen closes once the interests are saved (RESULT_OK) or left as they were.
        viewModel.interestsState.observe(this, Observer {
            val (saved, _) = it.take() ?: return@Observer
            if (saved) Analytics.trackEvent("edit_profile")
            setResult(if (saved) RESULT_OK else RESULT_CANCELED)
            finish()
        })
        // The incoming selection is added before the first loadTopics call.
        viewModel.previousTopics.addAll(pastInterest)
        viewModel.loadTopics()
        // Mirrors every loading value onto the spinner, including false, which the first
        // loadingState observer never sets.
        viewModel.loadingState.observe(this, Observer {
            binding.refreshLayout.isRefreshing = it
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> {
                // Clears the whole selection and redraws every row; previousTopics is left
                // unchanged.
                viewModel.currentTopics.clear()
                interestAdapter.notifyDataSetChanged()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
