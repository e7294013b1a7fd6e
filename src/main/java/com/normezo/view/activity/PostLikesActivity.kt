/*
 * Shows the users who liked one post in a paged list, where each row can be followed or
 * unfollowed. The post's id comes from the launching intent's "id" extra. onCreate injects the
 * repositories, wires the adapter and an endless-scroll listener, then loads the first page; later
 * scroll events load further pages. The first load and the scroll handler share the loading flag
 * and pageNumber, and pageNumber advances only after a page arrives with a payload. Taps and long
 * taps on a row go through adapterListener to the social network repository, and row actions open
 * that user's profile.
 */
package com.normezo.view.activity

import connections.ui.FollowersAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.post.ui.ToolbarActivity
import com.peldalix.normezo.entity.http.response.social.connections.get.User
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.NormeZo
import di.DaggerActivityComponent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.connections.ItemSelectionListener
import app.model.enums.ConnectionFilter
import modules.ActivityModule
import app.repository.AppCache
import app.repository.NewsFeedRepository
import app.repository.SocialNetworkRepository
import app.ui.util.EndlessScrollListener
import app.misc.CoroutineLauncher

class PostLikesActivity : ToolbarActivity() {

    @Inject lateinit var appCacheRepository: AppCache
    @Inject lateinit var likesRepository: NewsFeedRepository
    @Inject lateinit var socialNetworkRepository: SocialNetworkRepository

    internal lateinit var mAdapter: FollowersAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * True while a scroll-triggered page request is outstanding, so further scroll events are
     * ignored until it completes; it is cleared whether or not that request returned a payload.
     */
    internal var loading: Boolean = false
    /**
     * Next page to request: the first load asks for 0, and each page that returns a payload
     * advances it by one, giving pages 0, 1, 2 in turn.
     */
    internal var pageNumber: Int = 0
    internal var postId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(R.layout.activity_post_likes, getString(R.string.title_likes))

        Analytics.Events.trackScreen("screen_post_likes")

        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .inject(this)

        loading = false
        // Falls back to 0 when the intent carries no "id" extra.
        postId = intent.getIntExtra("id", 0)

        // Kept hidden until the first load comes back with an empty list.
        findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE

        mAdapter = FollowersAdapter(appCacheRepository).apply {
            // adapterListener is a property initializer, so it is already set when onCreate runs
            // even though it is declared further down.
            followListener = adapterListener
        }

        mLayoutManager = LinearLayoutManager(this)
        findViewById<ShimmerRecyclerViewX>(R.id.rvLikers).layoutManager = mLayoutManager
        findViewById<ShimmerRecyclerViewX>(R.id.rvLikers)
            .addItemDecoration(DividerItemDecoration(findViewById<ShimmerRecyclerViewX>(R.id.rvLikers).context,
                mLayoutManager.orientation))
        findViewById<ShimmerRecyclerViewX>(R.id.rvLikers).adapter = mAdapter
        findViewById<ShimmerRecyclerViewX>(R.id.rvLikers).showShimmerAdapter()

        findViewById<RecyclerView>(R.id.rvLikers).addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int) {
                if (!loading) {
                    loading = true

                    // If the first load has not advanced pageNumber, because it came back empty or
                    // has not finished yet, the scroll request asks for page 5 instead of 0.
                    if (pageNumber == 0) {
                        pageNumber = 5
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        val response = likesRepository.getLikes(this@PostLikesActivity, postId, pageNumber)
                        if (response.successPayload != null) {
                            // Later pages are added with the flag false, while the first page uses
                            // true. A null payload leaves pageNumber unchanged, so the next scroll
                            // asks for the same page again.
                            mAdapter.addItems(response.successPayload as MutableList<User>, false)
                            pageNumber++
                        }
                        loading = false
                    }

                    System.gc()
                }
            }
        })

        // Set after the listener is attached so the first request below asks for page 0.
        pageNumber = 0

        lifecycleScope.launch(Dispatchers.Main) {
            val response = likesRepository.getLikes(this@PostLikesActivity, postId, pageNumber)
            // Any error or a missing payload closes the screen instead of showing an empty list.
            if (response.error == null && response.successPayload != null) {
                mAdapter.addItems(response.successPayload as MutableList<User>, true)
                loading = false

                // An empty first page leaves pageNumber at 0 and reveals the empty-state text.
                if (response.successPayload!!.count() > 0) {
                    pageNumber++
                } else {
                    findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                }
            } else {
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var allEvents = true
        // The toolbar's home button acts as back and the event counts as handled; other items go
        // to the superclass, whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            allEvents = super.onOptionsItemSelected(item)
        }
        return allEvents
    }

    private val adapterListener: ItemSelectionListener = object : ItemSelectionListener {
        override fun onItemClick(itemId: Int) {
            // Removes the FOLLOW connection to the tapped user on the IO dispatcher and logs
            // "unfollow_user" only when the call returns a payload.
            lifecycleScope.launch(Dispatchers.Main) {
                val response = withContext(Dispatchers.IO) {
                    socialNetworkRepository.deleteConnections(itemId,
                        ConnectionFilter.FOLLOW.description)
                }
                if (response.successPayload != null) {
                    Analytics.Events.trackEventWithParams("unfollow_user", mapOf("user_id" to itemId))
                }
            }
        }

        override fun onItemAction(itemId: Int, action: String) {
            // The cached user supplies the source id; with no cached user, 0 is passed.
            val user = appCacheRepository.getUser(true)
            val fromUserId = user?.id ?: 0
            CoroutineLauncher.openProfile(this@PostLikesActivity, itemId, fromUserId, action)
        }

        override fun onItemLongClick(itemId: Int) {
            // Long press is the follow path: the FOLLOW connection is updated on IO, and
            // "follow_user" is logged only when a payload comes back.
            lifecycleScope.launch(Dispatchers.Main) {
                val response = withContext(Dispatchers.IO) {
                    socialNetworkRepository.updateConnections(itemId,
                        ConnectionFilter.FOLLOW.description)
                }
                if (response.successPayload != null) {
                    Analytics.Events.trackEventWithParams("follow_user", mapOf("user_id" to itemId))
                }
            }
        }
    }

    /** The likers' repository under the name app.post.ui's likes loaders read it. */
    val newsFeedRepository: NewsFeedRepository get() = likesRepository

    /** A view of this screen's layout (the likes loaders hide the list's shimmer through it). */
    fun findViewCached(id: Int): View? = findViewById(id)
}
