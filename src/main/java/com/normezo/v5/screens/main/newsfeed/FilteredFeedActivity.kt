/*
 * Shows one feed of either posts or questions, chosen by the "type" intent extra, in a paged
 * RecyclerView with pull-to-refresh. onCreate builds the repositories through Dagger, wires the
 * FeedAdapter and an endless-scroll listener, and calls getNewsFeed, which resets paging and loads
 * the first page; later scrolling calls getMorePost or getMoreQuestion. Posts page by cursor
 * through getUpdates, and questions page by skip count through getQuestions, which turns each
 * question into a NewsFeedItemResponse so the same adapter shows both. mIsRunning is shared by all
 * loaders so scrolling does not start a page while one is loading. Results from PostActivity and
 * NewsFeedItemUpdateEvent posts are written back into the adapter's items.
 */
package com.normezo.v5.screens.main.newsfeed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.util.EndlessScrollListener
import app.ui.util.NetworkUtils as NetworkUtil
import app.logging.AppUtils
import app.ui.util.ToastUtils
import app.repository.AppCache as AppCacheRepository
import app.repository.NewsFeedRepository
import app.repository.QuestionAnswerRepository
import com.peldalix.normezo.entity.http.response.newsfeed.Description
import com.peldalix.normezo.entity.http.response.newsfeed.Discussion
import com.peldalix.normezo.entity.http.response.newsfeed.DisplayPhoto
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItem
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.peldalix.normezo.entity.http.response.newsfeed.like
import com.peldalix.normezo.entity.http.response.newsfeed.unlike
import com.peldalix.normezo.entity.http.response.question.QuestionResponse
import app.model.enums.PostType
import com.normezo.R
import com.normezo.NormeZo
import app.misc.AppState
import com.normezo.helper.UpdatePostReceiver
import app.analytics.Analytics
import com.normezo.v5.common.events.NewsFeedItemUpdateEvent
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.module.RepositoryModule
import app.post.ui.ToolbarActivity as BaseToolbarActivity
import com.normezo.view.adapter.FeedAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_filtered_feed.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class FilteredFeedActivity : BaseToolbarActivity() {


    //@Inject instance properties cannot be private
    @Inject
    lateinit var appCacheRepository: AppCacheRepository

    /**
     * Set in onCreate from the Dagger component before the adapter is built, since the adapter and
     * getUpdates both read it.
     */
    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    @Inject
    lateinit var questionAnswerRepository: QuestionAnswerRepository

    /**
     * Created in onCreate; every EndlessScrollListener is built on it, so it must exist before
     * getNewsFeed runs.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: FeedAdapter
    /**
     * Registered for the "update_post" action in onCreate and unregistered in onDestroy; both
     * steps need this same instance.
     */
    private lateinit var mUpdatePostReceiver: BroadcastReceiver

    /**
     * Id of the last post received, sent as the cursor for the next page; 0 means the next fetch
     * is a first page that replaces the list.
     */
    private var lastCursor = 0

    /**
     * Number of questions already loaded, used as the offset of the next question page.
     */
    private var mSkip = 0
    /**
     * Page size for both posts and questions.
     */
    private var mLimit = 15

    private var isShimmerShown = false
    /**
     * True from the moment a load starts until its main-thread block finishes; onLoadMore skips
     * while it is true.
     */
    private var mIsRunning = false

    private var mHasFetchedUpdates = false

    /**
     * Raw "type" extra; it decides hasDiscussion and the toolbar title, and is empty when the
     * extra is missing.
     */
    private var mType = ""

    /**
     * True when mType equals PostType.DISCUSSION.value, which sends every load to the question
     * path instead of the post path.
     */
    private var hasDiscussion = true

    private val feedAdapterListener = object : FeedAdapter.Listener {

        // Impressions are sent only when isPostBeingTracked is exactly true, so null and false
        // both skip; questions converted by questionResponseToNewsFeedItem set it to null and are
        // never counted.
        override fun onItemShown(newsFeedItem: NewsFeedItem?) {
            newsFeedItem?.run {
                if (isPostBeingTracked == true) {
                    //do not track own posts
                    val user = appCacheRepository.user()
                    if (user?.id != this.user.id) {
                        val map = HashMap<String, Any?>()
                        // Items whose type is the discussion value are reported as "question",
                        // anything else as "post".
                        map["object"] = if (type == PostType.DISCUSSION.value) "question" else "post"
                        map["object_id"] = id
                        map["user_id"] = appCacheRepository.user()?.id
                        map["country"] =
                            appCacheRepository.country()?.info?.name //name of country
                        Analytics.trackEvent("impressions", map)
                    }
                }
            }
        }

        // Opens PostActivity only when online; request code 6972 is the one onActivityResult
        // checks, so both must change together.
        override fun onItemClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int, parameters: Bundle?) {
            if (NetworkUtil.isConnected(this@FilteredFeedActivity)) {
                AppState.selectedPosition = position // based on RV position
                // The selected item's id, position and flags travel as extras, and PostActivity is
                // expected to return the same keys so onActivityResult can match the row.
                startActivityForResult(Intent(this@FilteredFeedActivity, PostActivity::class.java).apply {
                    parameters?.let {
                        putExtras(it)
                    }
                    putExtra("ExtrasID", newsFeedItemId)
                    putExtra("ExtrasPosition", position) // based on RV position
                    putExtra("ExtrasIsLiked", newsFeedItem.isLiked)
                    putExtra("ExtrasIsFollowed", newsFeedItem.isFollowed)
                    putExtra("ExtrasIsPinned", newsFeedItem.isPinned)
                    putExtra("ExtrasType", "post")
                    // A blank publishedAt falls back to createdAt, so an unpublished item still
                    // carries a time stamp.
                    putExtra("ExtrasTimeStamp", if (newsFeedItem.publishedAt.isNullOrBlank()) newsFeedItem.createdAt else newsFeedItem.publishedAt)
                    // For a non-shared item, shared is null, the check is true and
                    // shared?.createdAt gives null, so this extra is null.
                    putExtra("ExtrasTimeStampShared", if (newsFeedItem.shared?.publishedAt.isNullOrBlank()) newsFeedItem.shared?.createdAt else newsFeedItem.shared?.publishedAt)
                }, 6972)
            } else {
                // Offline taps only show a short toast anchored to rlMain.
                ToastUtils.showToast(this@FilteredFeedActivity, R.string.error_internetconnection, Toast.LENGTH_SHORT, R.id.rlMain)
            }
        }

        override fun onLikeClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onCommentClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onShareClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onFollowClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onPinClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onEditClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onDeleteClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onReportClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onHideClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }

        override fun onProfileClicked(newsFeedItemId: Int, newsFeedItem: NewsFeedItem, position: Int) {

        }
    }

    private fun getMorePost() {
        // Set before the coroutine starts, on the main thread, so a second onLoadMore in the same
        // scroll already sees it as true.
        mIsRunning = true
        lifecycleScope.launch(Dispatchers.IO) {
            getUpdates()
        }
    }

    private fun getMoreQuestion() {
        mIsRunning = true
        // A next page after an empty first load starts at a skip of 5; getNewsFeed resets mSkip to
        // 0 on each full load and loads the first page from there.
        if (mSkip == 0) mSkip = 5
        lifecycleScope.launch(Dispatchers.IO) {
            getQuestions()
        }
    }

    private fun getQuestions() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Captured before the request because mSkip moves once items arrive; with mSkip 0 the
            // page replaces the list, otherwise it is appended.
            val isFirstPage = mSkip == 0
            val resource = questionAnswerRepository.getQuestions(mSkip, mLimit, null)
            // The questions received move mSkip on, so the next page starts after them.
            val items = resource.successPayload?.let { questionResponseToNewsFeedItem(it.items, it.likedPostIds.orEmpty()) }
            // Example: a first page of 15 questions moves mSkip from 0 to 15, so the next request
            // asks for 15 starting at offset 15.
            if (items != null) mSkip += items.size
            launch(Dispatchers.Main) {
                items?.let { if (isFirstPage) mAdapter.replaceItems(it) else mAdapter.addItems(it) }
                // Runs even when the request failed and items is null, so the shimmer always hides
                // and loading can be tried again.
                hideLoadingShimmer()
                mIsRunning = false
            }
        }
    }

    private fun getUpdates() {
        lifecycleScope.launch(Dispatchers.IO) {
            val countryIso: String? = appCacheRepository.country()?.info?.name
            // Decided before the fetch, since lastCursor is overwritten from the response below.
            val isFirstPage = lastCursor == 0

            // The cached country name is passed as countryIso, an empty string when none is
            // cached, and the cached group id as the user token, 0 when none.
            val resource = newsFeedRepository.fetchNewsFeed(
                    limit = mLimit,
                    cursor = lastCursor,
                    isPinned = false,
                    countryIso = countryIso ?: "",
                    userTokenId = appCacheRepository.group()?.id ?: 0
            )

            if (resource.error == null) {
                mHasFetchedUpdates = true
                val body = resource.data
                val items = body?.items
                // The cursor moves only on a non-empty page; an empty page leaves it, so the next
                // scroll asks for the same cursor again.
                if (items != null && items.isNotEmpty()) {
                    // Example: a page whose last item has id 812 makes the next request use cursor
                    // 812.
                    lastCursor = items.last().id
                }

                val likedPostIds = body?.likedPostIds
                if (likedPostIds != null)
                    // Liked ids from the server replace the adapter's set wholesale, converted to
                    // Int; this runs on the IO thread before the items reach the adapter.
                    mAdapter.likedPostIds.apply {
                        clear()
                        addAll(likedPostIds.map {
                            it.toInt()
                        })
                    }

                val followedPostIds = body?.followedPostIds
                if (followedPostIds != null)
                    mAdapter.followedPostIds.apply {
                        clear()
                        addAll(followedPostIds.map {
                            it.toInt()
                        })
                    }
            }
            // The page's posts join the list (a first page replaces it) on the main thread; then the next page may load.
            launch(Dispatchers.Main) {
                // Items are copied into a fresh ArrayList before reaching the adapter; on an error
                // with no data nothing is added, but the shimmer still hides and mIsRunning
                // clears.
                resource.data?.items?.let { if (isFirstPage) mAdapter.replaceItems(ArrayList(it)) else mAdapter.addItems(ArrayList(it)) }
                hideLoadingShimmer()
                mIsRunning = false
            }
        }
    }

    /**
     * Maps each question field by field; a null id becomes 0, a missing description text becomes
     * an empty string, and missing stats become 0 each.
     */
    private fun questionResponseToNewsFeedItem(questionItems: List<QuestionResponse.Item>, likedQuestionIds: List<Int>): ArrayList<NewsFeedItemResponse> {
        val newsFeedItems = ArrayList<NewsFeedItemResponse>()

        for (questionItem in questionItems) {
            val displayPhotos = ArrayList<DisplayPhoto>().apply {
                questionItem.displayPhotos?.let {
                    for (item in it) {
                        add(DisplayPhoto(
                                item.url,
                                item.width,
                                item.height
                        ))
                    }
                }
            }

            // Type is set to the discussion value so onItemShown reports these rows as "question".
            val newsFeedItem = NewsFeedItemResponse(
                    id = questionItem.id ?: 0,
                    user = User(
                            id = questionItem.user?.id,
                            displayPhoto = DisplayPhoto(questionItem.user?.displayPhoto?.url, "", ""),
                            fullName = questionItem.user?.fullName
                    ),
                    type = PostType.DISCUSSION.value,
                    discussion = Discussion(
                            title = questionItem.title,
                            description = Description(questionItem.description?.rawText ?: ""),
                            displayPhotos = displayPhotos,
                            isAnonymous = questionItem.isAnonymous,
                            publishedAt = questionItem.publishedAt,
                            id = questionItem.id
                    ),
                    postStats = PostStats(
                            likes = questionItem.postStats?.likes ?: 0,
                            shares = questionItem.postStats?.shares ?: 0,
                            comments = questionItem.postStats?.comments ?: 0
                    ),
                    publishedAt = questionItem.publishedAt,
                    isLiked = likedQuestionIds.contains(questionItem.id),
                    createdAt = "",
                    trackImpressionsUntil = null,
                    isPostBeingTracked = null
            )

            newsFeedItems.add(newsFeedItem)
        }

        return newsFeedItems
    }

    private fun getNewsFeed() {
        // Unlike onLoadMore, this does not check mIsRunning first, so a refresh can start while an
        // earlier page is still loading.
        mIsRunning = true
        try {
            // A full load restarts from cursor 0, and a full load of questions also resets
            // mSkip; the shimmer is shown in both cases before the fetch starts.
            if (!hasDiscussion) {
                lastCursor = 0
                showLoadingShimmer()
                lifecycleScope.launch(Dispatchers.IO) {
                    getUpdates()
                }
            } else {
                mSkip = 0
                lastCursor = 0
                showLoadingShimmer()
                lifecycleScope.launch(Dispatchers.IO) {
                    getQuestions()
                }
            }

            // Each call adds one more EndlessScrollListener on top of the one from onCreate, so
            // after refreshes several listeners may fire; the mIsRunning check lets only the first
            // start a load.
            rvFeeds.addOnScrollListener(object : EndlessScrollListener(mLinearLayoutManager) {
                override fun onLoadMore(page: Int) {
                    if (!mIsRunning) {
                        if (!hasDiscussion) {
                            getMorePost()
                        } else {
                            getMoreQuestion()
                        }
                        System.gc()
                    }
                }
            })
        } catch (ex: Exception) {
            // Any exception during setup is logged rather than thrown, and the activity stays open
            // with whatever the list already holds.
            AppUtils.logException(this, FilteredFeedActivity::class.java, ex)
        }
    }

    /**
     * The flag keeps showShimmerAdapter and hideShimmerAdapter from being called twice in a row
     * when several loads overlap.
     */
    private fun showLoadingShimmer() {
        if (!isShimmerShown)
            rvFeeds.showShimmerAdapter()

        isShimmerShown = true
    }

    private fun hideLoadingShimmer() {
        if (isShimmerShown)
            rvFeeds.hideShimmerAdapter()

        isShimmerShown = false
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from PostActivity, started with code 6972 in onItemClicked, are handled;
        // other codes fall through to the base class.
        if (requestCode == 6972) {
            if (resultCode == Activity.RESULT_OK) {
                val newsFeedItemId = data?.getIntExtra("ExtrasID", -1) ?: -1
                val position = data?.getIntExtra("ExtrasPosition", -1) ?: -1 // based on RV position
                val isLiked = data?.getBooleanExtra("ExtrasIsLiked", false) ?: false
                val isFollowed = data?.getBooleanExtra("ExtrasIsFollowed", false) ?: false
                val comments = data?.getIntExtra("ExtrasCommentCount", 0) ?: 0

                // A missing position extra gives -1 and an out-of-range one fails the size check,
                // so the row is left as it is.
                if (position >= 0) {
                    if (position < mAdapter.items.size) {
                        // Assumes every adapter item is a NewsFeedItem; a different type here
                        // would throw a ClassCastException.
                        val newsFeedItem: NewsFeedItem = mAdapter.items[position] as NewsFeedItem

                        // like() and unlike() run only when the returned state differs, so an
                        // unchanged result does not touch the item. Example: row 3 shown unliked
                        // and returned liked gets its id added to likedPostIds and like() called.
                        if (newsFeedItem.isLiked != isLiked) {
                            newsFeedItem.isLiked = isLiked
                            if (newsFeedItem.isLiked) {
                                mAdapter.likedPostIds.add(newsFeedItemId)
                                newsFeedItem.like()
                            } else {
                                mAdapter.likedPostIds.remove(newsFeedItemId)
                                newsFeedItem.unlike()
                            }
                        }

                        if (newsFeedItem.isFollowed != isFollowed) {
                            newsFeedItem.isFollowed = isFollowed
                            if (isFollowed) {
                                mAdapter.followedPostIds.add(newsFeedItemId)
                            } else {
                                mAdapter.followedPostIds.remove(newsFeedItemId)
                            }
                        }

                        // The comment count is always overwritten; if PostActivity did not return
                        // ExtrasCommentCount, the row shows 0.
                        newsFeedItem.postStats.comments = comments
                        // Only the changed row is redrawn, which depends on the position still
                        // matching the same item as when it was opened.
                        mAdapter.notifyItemChanged(position)

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "type" extra gives an empty mType, which makes hasDiscussion false and the
        // title "all questions".
        mType = intent.getStringExtra("type") ?: ""
        hasDiscussion = mType == PostType.DISCUSSION.value
        // Only the exact value "no-discussion" picks the posts title; every other value, including
        // the discussion value, gets the questions title.
        val title = when (mType) { "no-discussion" ->  getString(R.string.all_posts) else -> { getString(R.string.all_questions) } }
        setToolbar(R.layout.activity_filtered_feed, title)
        // The first apply copies the repositories out of the component; the second apply on the
        // same component sets up the views, which need those repositories already assigned.
        DaggerRepositoryComponent.builder()
                .repositoryModule(RepositoryModule(this))
                .appComponent(NormeZo.get(this).build())
                .build().apply {
                    this@FilteredFeedActivity.appCacheRepository = this.appCacheRepository()
                    newsFeedRepository = this.newsFeedRepository()
                    questionAnswerRepository = this.questionAnswerRepository()
                }.apply {
                    llEmpty.visibility = View.GONE

                    mAdapter = FeedAdapter(
                            context = this@FilteredFeedActivity,
                            lifecycleScope = lifecycleScope,
                            repository = appCacheRepository,
                            newsFeedRepository = newsFeedRepository
                    )
                    mAdapter.listener = feedAdapterListener

                    mLinearLayoutManager = LinearLayoutManager(this@FilteredFeedActivity, LinearLayoutManager.VERTICAL, false)
                    // Repeats the vertical orientation already given to the constructor.
                    mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

                    rvFeeds.layoutManager = mLinearLayoutManager
                    rvFeeds.adapter = mAdapter
                    mUpdatePostReceiver = UpdatePostReceiver(this@FilteredFeedActivity, mAdapter).create()
                    rvFeeds.addOnScrollListener(object : EndlessScrollListener(mLinearLayoutManager) {
                        override fun onLoadMore(page: Int) {
                            if (!mIsRunning) {
                                if (!hasDiscussion) {
                                    getMorePost()
                                } else {
                                    getMoreQuestion()
                                }
                                System.gc()
                            }
                        }
                    })

                    // The swipe spinner is turned off at once; load progress is shown by the
                    // shimmer instead. Offline, a refresh only hides the empty view and loads
                    // nothing.
                    srlFeeds.setOnRefreshListener {
                        llEmpty.visibility = View.GONE // reset

                        if (NetworkUtil.isConnected(this@FilteredFeedActivity)) {
                            getNewsFeed()
                        }

                        srlFeeds.isRefreshing = false
                    }

                    registerReceiver(mUpdatePostReceiver, IntentFilter("update_post"))

                    // Offline at start, the list is cleared and the empty view shown; no load is
                    // retried until the user refreshes.
                    if (NetworkUtil.isConnected(this@FilteredFeedActivity)) {
                        getNewsFeed()
                    } else {
                        mAdapter.clear()
                        hideLoadingShimmer()

                        llEmpty.visibility = View.VISIBLE
                    }

                    // Checked first because EventBus throws when the same subscriber registers
                    // twice.
                    if (!EventBus.getDefault().isRegistered(this@FilteredFeedActivity))
                        EventBus.getDefault().register(this@FilteredFeedActivity)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mUpdatePostReceiver)
        if (EventBus.getDefault().isRegistered(this@FilteredFeedActivity))
            EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsFeedItemUpdated(event: NewsFeedItemUpdateEvent) {
        val newsFeedItem = event.newsFeedItem

        var index = -1 // default assume -1 is not found

        // Linear search by id; only the first matching row is replaced, and an id not in the list
        // is ignored.
        for (i in 0 until mAdapter.items.size) {
            val item = mAdapter.items[i] as NewsFeedItem
            if (newsFeedItem.id == item.id) {
                index = i
                break
            }
        }

        if (index > -1) {
            mAdapter.items[index] = newsFeedItem
            // The whole list is redrawn rather than just the replaced row.
            mAdapter.notifyDataSetChanged()
        }
    }
}
