/*
 * Shows a pageable, pull-to-refresh list of topics that the user can tick, and returns the chosen
 * topics to the screen that started it. Callers build the launch intent with
 * Launcher.createIntent, which passes a post type and the topics already selected. onCreate
 * injects dependencies, picks the title text from the post type, wires scrolling and refresh to
 * TopicViewModel.loadTopics, and observes the view model's live data. Checkbox toggles edit
 * viewModel.selectedTopics through TopicSelectionListener, and back, up and the clear action all
 * work on that same list. Results leave only through the topicsList observer, which sets RESULT_OK
 * and finishes.
 */
package com.normezo.v5.screens.main.newsfeed.post.topic

import app.education.EducationPresenter
import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.view.activity.BaseActivity
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.main.newsfeed.post.topic.v2.TopicItem.OnToggleListener
import di.DaggerActivityComponent as DaggerTopicComponent
import app.databinding.BaseListBinding as ActivityTopicBinding
import app.di.SingleUseValue
import javax.inject.Inject
import app.content.Topic
import modules.ActivityModule as TopicModule
import app.newsfeed3.ListUpdateObserver2
import app.utils.ErrorMessenger
import app.model.enums.PostType
import app.repository.TopicRepository as AppRepository
import app.newsfeed3.TopicViewModel
import app.repository.AppCache

class TopicActivity : BaseActivity() {
    lateinit var binding: ActivityTopicBinding

    @Inject
    lateinit var repository: AppRepository

    @Inject
    lateinit var viewModel: TopicViewModel

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var topicAdapter: EducationPresenter

    /**
     * Gate for paged loading: set to false when the next page is requested, so further scroll
     * events don't request it again, and set back to true each time the tags observer receives a
     * list.
     */
    var canLoadMore = true

    val topicSelectionListener = TopicSelectionListener()

    inner class TopicSelectionListener : OnToggleListener {
        // Maps adapter position pos to loadedTopics index pos - 1, so position 1 is the first
        // loaded topic and pos must be at least 1. Checking adds the topic only when it is absent
        // and unchecking removes it only when present, so repeated toggles leave no duplicates.
        override fun onToggle(topic: Topic, isChecked: Boolean, pos: Int) {
            viewModel.apply {
                val loadedTopic = loadedTopics[pos - 1]
                if (isChecked) {
                    if (selectedTopics.contains(loadedTopic).not()) {
                        selectedTopics.add(loadedTopic)
                    }
                } else if (selectedTopics.contains(loadedTopic)) {
                    selectedTopics.remove(loadedTopic)
                }
            }
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }

    object Launcher {
        /**
         * Both extras use the keys that onCreate reads; the selected topics go in as an array and
         * come back under the same key in the result intent.
         */
        fun createIntent(
            launchContext: BaseActivity, postType: String, selectedTags: List<Topic>,
        ): Intent {
            val intent = Intent(launchContext, TopicActivity::class.java)
            intent.putExtra("ExtrasTopicPostType", postType)
            intent.putExtra("ExtrasSelectedTopic", selectedTags.toTypedArray())
            return intent
        }
    }

    override fun onBackPressed() {
        viewModel.apply {
            // Back never calls super: it publishes the current selection wrapped for one-time
            // consumption, and the topicsList observer hands it back to the caller and closes.
            topicsListState.value = SingleUseValue(selectedTopics)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        viewModel.apply {
            topicsListState.value = SingleUseValue(selectedTopics)
        }
        // Returning true mirrors the back handling: the selection is published, and the topicsList
        // observer hands it back to the caller and closes the screen.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        return true
    }

    /**
     * Clear empties the shared selection in place, then notifies the adapter with 1 and false; any
     * other menu item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_clear) {
            viewModel.selectedTopics.clear()
            topicAdapter.notifyPayload(1, false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before anything touches viewModel, repository, appCache or
        // topicAdapter, because they are lateinit and throw until they are set.
        DaggerTopicComponent.builder()
            .topicModule(TopicModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)

        // Track the screen view.
        val positionOfScreen = "screen_tags"
        Analytics.trackScreen(positionOfScreen)

        // Binding
        binding = ActivityTopicBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Lets the layout's LiveData-bound expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this

        val postType = intent.getStringExtra("ExtrasTopicPostType")
        if (postType != null) {
            viewModel.apply {
                // TEXT posts get the post title and description, and any other non-null type gets
                // the discussion pair; with no extra, pageContent is left untouched.
                if (postType == PostType.TEXT.description) {
                    pageContent.value =
                        Pair(R.string.title_topic_post, R.string.text_topic_post_description)
                    
                } else {
                    pageContent.value =
                        Pair(R.string.title_topic_discussion, R.string.text_topic_discussion_description)
                    
                }
            }
        }

        viewModel.pageLiveData.observe(this, Observer {
            // Only the first string resource of the pair is used here, as the activity title.
            it?.let { contentState ->
                binding.apply {
                    this@TopicActivity.title = getString(contentState.first)
                }
            }
        })

        val layoutManager = LinearLayoutManager(this)
        layoutManager.also { layManager ->
            // Load more topics once the end of the list is visible.
            binding.itemList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Only downward scrolls are checked.
                        if (dy > 0) {
                            val visibleItemCount = layManager.findFirstVisibleItemPosition()
                            val totalItemCount = layManager.itemCount
                            val pastVisibleItems = layManager.childCount

                            if (canLoadMore) {
                                // Requests the next page when the first visible position plus the
                                // number of attached children reaches the item count; for example,
                                // first visible 15 plus 5 children against 20 items gives 20 >=
                                // 20, so loading starts.
                                if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                                    canLoadMore = false
                                    viewModel.loadTopics(false)
                                }
                            }
                        }
                    }
                }
            )
        }

        // Set pull to refresh listener to for fetching latest tags.
        binding.refreshLayout.setOnRefreshListener {
            // Refresh uses the argument-free call, the same as the initial load, unlike the false
            // passed when paging.
            viewModel.loadTopics()
        }

        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = topicAdapter

        // Falls back to an empty array when the extra is absent or is not an Array<Topic>.
        val currentSelection = intent.getSerializableExtra("ExtrasSelectedTopic")
                as? Array<Topic>
            ?: arrayOf()

        // Each new list is handed to ListUpdateObserver2 together with the incoming selection;
        // then paging is re-armed and the refresh spinner is stopped.
        viewModel.tags.observe(this) { topics ->
            ListUpdateObserver2(this, currentSelection, 0).onChanged(topics)
            canLoadMore = true
            binding.refreshLayout.isRefreshing = false
        }

        // Each error is unwrapped with take() and shown only when that returns non-null.
        viewModel.topics.observe(this) { it?.take()?.let { error -> ErrorMessenger.showError(this, error) } }

        // Fed by back and up. It re-enables pull-to-refresh, then, when take() yields the
        // selection, returns that selection with RESULT_OK and closes the screen.
        viewModel.topicsList.observe(this) {
            binding.refreshLayout.isEnabled = true
            it?.take()?.let { topics ->
                setResult(RESULT_OK, Intent().putExtra("ExtrasSelectedTopic", topics.toTypedArray()))
                finish()
            }
        }

        // Load data for first time when the activity is first run.
        viewModel.loadTopics()

        // The loading observer is registered after the first load call, and it still receives the
        // current value once it starts observing.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                binding.appBar.root.visibility = View.VISIBLE
                binding.refreshLayout.isEnabled = false
            } else {
                binding.appBar.root.visibility = View.INVISIBLE
                binding.refreshLayout.isEnabled = true
            }
        }
    }
}
