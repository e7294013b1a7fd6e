/*
 * A fragment that injects its dependencies in onAttach and builds two adapters in onViewCreated, a
 * feed adapter and a search adapter that share one row listener. It swaps them on the same
 * RecyclerView. loadFeeds and searchFeeds run fetches in lifecycleScope and fill whichever adapter
 * is shown. The filter and sort sheet listeners update filterState, dismiss their sheet and call
 * loadFeeds, which restarts paging from cursor 0. The scroll listener, loadFeeds and loadMore
 * share paging state through filterState.lastCursor and isLoadingMore.
 */
package app.newsfeed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import di.DaggerActivityComponent
import modules.ActivityModule
import app.groups3.GroupListViewModel
import app.main.CountryConfigViewModel
import app.model.enums.HomeScreenType
import app.newsfeed4.NewsFeedListAdapter
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.usecase.UserUseCase
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import app.utils.ErrorMessenger
import com.normezo.NormeZo
import com.normezo.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The feed tab of the earlier home screen (HomeFragment): the posts, or the questions, of the
 * user's country and group in a NewsFeedListAdapter, filtered and sorted by [filterState], pulled to
 * refresh and paged as the list scrolls (initialFetchCoroutine, loadMore), with a search mode
 * (searchFeeds) and a "new posts" banner.
 */
class NewsFeedFragment : Fragment() {

    /**
     * These lateinit fields are set by inject in onAttach; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appCacheRepository: AppCache

    @Inject
    lateinit var newsFeedRepository: NewsFeedRepository

    @Inject
    lateinit var userUseCase: UserUseCase

    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel

    @Inject
    internal lateinit var groupListViewModel: GroupListViewModel

    /** The feed's rows, and the search results' rows while a search is shown. */
    lateinit var newsfeedAdapter: NewsFeedListAdapter
    /**
     * Both adapters are created in onViewCreated, so they must not be used before the view exists.
     */
    lateinit var searchAdapter: NewsFeedListAdapter

    /** The feed's filter, sort, topics and paging cursor. */
    var filterState = NewsfeedValues()

    /** True while a further page is being loaded. */
    var isLoadingMore = false

    /** The feed type of this tab: HomeScreenType.NewsFeed or QnA's value. */
    val feedType: String
        get() = arguments?.getString(EXTRA_NEWS_FEED_TYPE) ?: HomeScreenType.NewsFeed.value

    /**
     * Returns the injected cache from which loadFeeds reads the country, user and group.
     */
    fun getUserSession(): AppCache = appCacheRepository

    /**
     * Injection runs before onCreateView and onViewCreated, which use the injected fields. The
     * host activity must be an AppCompatActivity, or the cast throws.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(requireActivity() as androidx.appcompat.app.AppCompatActivity))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Two separate adapters leave the feed's rows untouched while search results are shown.
        newsfeedAdapter = NewsFeedListAdapter(activity, lifecycleScope, appCacheRepository, newsFeedRepository, userUseCase, remoteConfigViewModel)
        searchAdapter = NewsFeedListAdapter(activity, lifecycleScope, appCacheRepository, newsFeedRepository, userUseCase, remoteConfigViewModel)
        // Both adapters report to the same rowListener, so feed rows and search rows open posts
        // alike.
        newsfeedAdapter.listener = rowListener
        searchAdapter.listener = rowListener
        val layoutManager = LinearLayoutManager(activity)
        val list = view.findViewById<RecyclerView>(R.id.rvFeeds)!!
        list.layoutManager = layoutManager
        list.adapter = newsfeedAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: with 20 feed rows, a downward scroll that shows position 19 starts
            // loadMore. Upward scrolls, scrolls during a search and scrolls while isLoadingMore is
            // true start nothing, so only one page is asked for at a time.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row shows.
                if (dy > 0 && !isLoadingMore && recyclerView.adapter == newsfeedAdapter &&
                    layoutManager.findLastVisibleItemPosition() >= newsfeedAdapter.itemCount - 1
                ) {
                    // Set before launching, so later scroll events are ignored until the flag is
                    // set back to false.
                    isLoadingMore = true
                    lifecycleScope.launch { loadMore(this, this@NewsFeedFragment) }
                }
            }
        })
        // A pull to refresh reloads the first page; loadFeeds stops the spinner once the fetch
        // returns.
        view.findViewById<SwipeRefreshLayout>(R.id.srlFeeds)!!.setOnRefreshListener { loadFeeds() }
        loadFeeds()
    }

    /** Loads the first page of the feed again. */
    fun loadFeeds() {
        // The cursor is reset first, even when the view is gone and nothing is fetched.
        filterState = filterState.copy(lastCursor = 0)
        val view = view ?: return
        // Puts the feed adapter back, which ends any search that was shown.
        view.findViewById<RecyclerView>(R.id.rvFeeds)!!.adapter = newsfeedAdapter
        lifecycleScope.launch {
            // Country, user id and group id come from the cached session for this request; a
            // missing user or group passes null.
            val session = getUserSession()
            val result = initialFetchCoroutine(
                this@NewsFeedFragment,
                session.getCountry(true),
                session.getUser(true)?.id,
                session.getGroup()?.id
            )
            // The refresh spinner stops on success and on failure alike.
            view.findViewById<SwipeRefreshLayout>(R.id.srlFeeds)!!.isRefreshing = false
            val page = result.successPayload
            // On failure the rows stay as they were, and an error is shown only when the result
            // holds one.
            if (page == null) {
                result.error?.let { ErrorMessenger.showError(requireActivity(), it) }
                return@launch
            }
            val items = ArrayList(page.items.orEmpty())
            // The last row's id becomes the cursor for the next page; an empty page leaves the
            // cursor at 0.
            items.lastOrNull()?.let { filterState = filterState.copy(lastCursor = it.id) }
            newsfeedAdapter.replaceItems(items)
            // The empty view follows the new rows, and the new posts banner is hidden because the
            // list now shows the first page again.
            view.findViewById<LinearLayout>(R.id.llEmpty)!!.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            view.findViewById<Button>(R.id.btnNewPosts)!!.visibility = View.GONE
        }
    }

    /** Shows the posts that the given query finds, instead of the feed. */
    fun searchFeeds(query: NewsfeedValues) {
        // Search changes neither filterState nor the feed's rows; the next loadFeeds switches back
        // to them.
        val view = view ?: return
        view.findViewById<RecyclerView>(R.id.rvFeeds)!!.adapter = searchAdapter
        lifecycleScope.launch {
            val result = searchFetchCoroutine(this@NewsFeedFragment, query)
            val page = result.successPayload
            if (page == null) {
                result.error?.let { ErrorMessenger.showError(requireActivity(), it) }
                return@launch
            }
            // Search results replace the previous ones and are not paged, because the scroll
            // listener ignores this adapter.
            searchAdapter.replaceItems(ArrayList(page.items.orEmpty()))
            view.findViewById<LinearLayout>(R.id.llEmpty)!!.visibility =
                if (searchAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        private const val EXTRA_NEWS_FEED_TYPE = "ExtraNewsFeed"

        /**
         * The type's value is stored under EXTRA_NEWS_FEED_TYPE and read back by feedType; without
         * arguments the tab acts as the NewsFeed tab.
         */
        @JvmStatic
        fun newInstance(type: HomeScreenType) = NewsFeedFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_NEWS_FEED_TYPE, type.value) }
        }
    }

    /**
     * Dialogs this screen may have open when a group switch answers (app.routing.UiCallback kind 3
     * dismisses them before the already-joined dialog); null when none is shown.
     */
    var loadingDialog: android.app.Dialog? = null
    /**
     * JvmField exposes it to Java as a plain public field with no getter.
     */
    @JvmField
    var sheetDialog: android.app.Dialog? = null

    /** The group list view model for Java callers (app.login.ClickDispatcher kind 3, the refresh button). */
    fun getGroupListViewModel(): GroupListViewModel = groupListViewModel

    /** The filter sheet while it is shown (app.login.ActionClickListener kind 2 opens it from the header). */
    @JvmField
    var filterDialog: app.newsfeed.PostFilterDialog? = null

    /**
     * A filter picked in the sheet: the feed's filter becomes it (Q&A's names for the QnA tab) and the
     * feed loads again from its first page.
     */
    @JvmField
    val filterListener = object : app.newsfeed.PostFilterDialog.PostFilterListener {
        // The first value is used on the NewsFeed tab and the second on any other tab; for
        // example, onLikedSelected on the QnA tab applies FOLLOWED_QUESTIONS.
        override fun onAllSelected() = applyFilter(app.model.enums.AnalyticsEvent.ALL_POSTS, app.model.enums.AnalyticsEvent.ALL_QUESTIONS)
        override fun onMyPostsSelected() = applyFilter(app.model.enums.AnalyticsEvent.MY_POSTS, app.model.enums.AnalyticsEvent.MY_QUESTIONS)
        override fun onLikedSelected() = applyFilter(app.model.enums.AnalyticsEvent.MY_LIKED_POSTS, app.model.enums.AnalyticsEvent.FOLLOWED_QUESTIONS)
    }

    /**
     * Dismisses the sheet before reloading. copy keeps the sort and topics, and loadFeeds resets
     * the cursor, so the new filter starts from the first page.
     */
    private fun applyFilter(feedFilter: app.model.enums.AnalyticsEvent, qnaFilter: app.model.enums.AnalyticsEvent) {
        filterDialog?.dismiss()
        filterState = filterState.copy(filter = if (feedType == HomeScreenType.NewsFeed.value) feedFilter else qnaFilter)
        loadFeeds()
    }

    // Who hears the choice of the group picker of app.callbacks.ScreenCallback kind 3 (none until a screen sets
    // one: this fragment no longer switches groups itself).
    @JvmField var groupSelectListener: app.groups3.GroupSelectDialog.GroupSelectListener? = null

    /** The create-post sheet while it is shown (app.ui.ActionClickListener kind 3 opens it). */
    @JvmField var postTypeDialog: CreatePostDialog? = null

    /** Who hears the sheet's choice (none until a screen sets one: this tab has no create button). */
    @JvmField var postTypeListener: CreatePostDialog.CreatePostListener? = null

    /** The sort sheet while it is shown (app.ui.ClickDispatcher kind 4 opens it from the header). */
    @JvmField
    var searchDialog: PostSortDialog? = null

    /** A sort picked in the sheet: the feed's sort becomes it and the feed loads again from its first page. */
    @JvmField
    val sortListener = PostSortDialog.PostSortListener { option ->
        searchDialog?.dismiss()
        // Only the sort changes; the filter and topics stay, and loadFeeds restarts from the first
        // page.
        filterState = filterState.copy(sortBy = option)
        loadFeeds()
    }

    /**
     * What the rows tell this tab (NewsFeedListAdapter.listener). A row's comment button and its comment count
     * (CommentButtonClickListener, CommentSectionClickListener -> NewsFeedListAdapter.dispatchAction) open the post's
     * screen, PostActivity, with its comments, as the newsfeed tab's rows do. The other calls are not answered here:
     * most tell what the adapter has done itself (opened the profile, the photos, the menu); onPostClicked (the
     * group header's dual profile view) asks for more and is not handled yet.
     */
    @JvmField
    val rowListener = object : NewsFeedListAdapter.NewsFeedActionListener {
        // The action code is not read: every action that carries a post opens PostActivity, and a
        // null post does nothing.
        override fun onAction(action: Int, response: NewsFeedItemResponse?, position: Int, data: Bundle?) {
            response ?: return
            // Extras from data are added last, so a key in data with the same name replaces
            // ExtrasID, ExtrasPosition or ExtrasIsFollowed.
            startActivity(Intent(requireActivity(), PostActivity::class.java).putExtra("ExtrasID", response.id)
                .putExtra("ExtrasPosition", position).putExtra("ExtrasIsFollowed", response.isFollowed).putExtras(data ?: Bundle()))
        }
        override fun onReactClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onDiscussionClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onDeleteClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onCommentClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onCommentClick2(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onPinClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onExpandClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onEditClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onItemClick(response: NewsFeedItemResponse?) {}
        override fun onShareClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onLikeClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onProfileClick(newsFeed: NewsFeedItemResponse, position: Int) {}
        override fun onMoreClick(response: NewsFeedItemResponse?, position: Int) {}
        override fun onDeleteClick2(response: NewsFeedItemResponse?, position: Int) {}
        override fun onPostClick(response: NewsFeedItemResponse) {}
        override fun onGroupClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onOpenDetails(requestCode: Int, response: NewsFeedItemResponse, position: Int, extras: Bundle) {}
        override fun onMediaClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onLinkClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onPollClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onReportClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onFollowClick(response: NewsFeedItemResponse, position: Int) {}
        override fun onSeeMoreClicked(post: NewsFeedItemResponse, position: Int) {}
        override fun onPostClicked(post: NewsFeedItemResponse, position: Int) {}
        override fun onLikeClicked(post: NewsFeedItemResponse, position: Int) {}
        override fun onPhotoClicked(post: NewsFeedItemResponse, position: Int) {}
        override fun onProfileClicked(post: NewsFeedItemResponse, position: Int) {}
        override fun onPostLiked(post: NewsFeedItemResponse, position: Int) {}
        override fun onPostUnliked(post: NewsFeedItemResponse, position: Int) {}
    }
}
