/*
 * Shows a paged list of one user's connections, chosen by the "id" and "type" intent extras, and
 * lets the viewer search it and act on each entry. onCreate injects the repositories, builds the
 * adapter and list, then calls loadInitial, which resets pageOffset and fetches the first ten
 * items. Scrolling to the end calls loadMore and typing calls searchUsers, both through the
 * companion object; they share pageOffset, isLoading and followType with the activity. Follow,
 * unfollow and block taps from the adapter go to FollowAdapterListener, which calls the
 * repository, records analytics and shows any error.
 */
package com.normezo.v5.screens.main.others.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.analytics.Analytics
import app.connections.ItemSelectionListener
import app.databinding.FollowSearchBinding as ActivityFollowBinding
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.validation.errors.ErrorCode
import app.model.enums.ConnectionType
import app.profile.follow.loadMoreFollowers
import app.profile.follow.searchFollowers
import app.follow.FollowAdapter
import app.logging.AppUtils
import app.misc.CoroutineLauncher
import app.model.enums.ConnectionFilter
import app.post.ui.ToolbarActivity
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.ui.util.EndlessScrollListener
import app.ui.util.ToastUtils
import app.ui.util.setOnDebouncedClickListener
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.NormeZo
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowActivity: ToolbarActivity() {
    /**
     * Runs delayed searches and reloads one second after the search text changes.
     */
    private val searchHandler = Handler()
    /**
     * Connection type taken from the "type" extra, or "" when absent; it picks the title, the
     * analytics event and the filter used for fetch and search.
     */
    var followType = ""
    // android-all's Context has a hidden getUserId(): the getter takes another JVM name.
    @get:JvmName("getFollowUserId")
    var userId = 0
    lateinit var mAdapter: FollowAdapter
    var layoutManager: LinearLayoutManager? = null
    /**
     * Count of items already loaded, sent as the offset of the next page request; loadInitial
     * resets it to 0 and adds the size of each page it receives.
     */
    var pageOffset = 0

    var lastSearchTime: Long = 0L
    /**
     * Guards the endless scroll listener: while true, onLoadMore asks for nothing more; loadMore
     * and searchUsers set it and loadInitial clears it.
     */
    var isLoading = false

    @Inject lateinit var appCacheRepository: AppCache
    @Inject lateinit var socialNetworkRepository : SocialNetworkRepository

    private val adapterListener= FollowAdapterListener()

    lateinit var binding: ActivityFollowBinding

    /**
     * Hides the keyboard first so it doesn't linger over the previous screen, then goes back; a
     * failure while hiding is only logged, so back navigation still happens.
     */
    override fun onSupportNavigateUp(): Boolean {
        try {
            val view = currentFocus
            if (view != null) {
                val methodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                methodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            AppUtils.logErrorFor(applicationContext, javaClass, e)
        }

       onBackPressed()
       return true
    }

    /**
     * Receives the adapter's callbacks for one entry by its user id; each one logs the chosen
     * search result with the current search text before acting.
     */
    private inner class FollowAdapterListener : ItemSelectionListener {
        /**
         * A tap unfollows: deleteConnections runs on the IO dispatcher, and the result is handled
         * back on Main. Analytics is recorded only when a success payload exists, and any error is
         * shown.
         */
        override fun onItemClick(id: Int) {
            Analytics.Events.trackSearchResultChosen("user",binding.searchInput.text.toString(),1,id.toString() )
            lifecycleScope.launch(Dispatchers.Main) {
                val findByIdResult = withContext(Dispatchers.IO) {
                    socialNetworkRepository.deleteConnections(id,ConnectionFilter.FOLLOW.description)
                }
                if (findByIdResult.successPayload != null) {
                    Analytics.Events.trackEventWithParams("unfollow_user", mapOf("user_id" to id))
                }

                findByIdResult.error?.let { ErrorMessenger.showError(this@FollowActivity, it) }
            }
        }

        /**
         * A long press follows through updateConnections with the same handling as a tap; the list
         * is not reloaded afterwards.
         */
        override fun onItemLongClick(id: Int) {
            Analytics.Events.trackSearchResultChosen("user",binding.searchInput.text.toString(),1,id.toString() )
            lifecycleScope.launch(Dispatchers.Main) {
                val findByIdResult = withContext(Dispatchers.IO) {
                    socialNetworkRepository.updateConnections(id, ConnectionFilter.FOLLOW.description)
                }

                if (findByIdResult.successPayload != null) {
                    Analytics.Events.trackEventWithParams("follow_user", mapOf("user_id" to id))
                }

                findByIdResult.error?.let { ErrorMessenger.showError(this@FollowActivity, it) }
            }
        }

        override fun onItemAction(id: Int,userEmail:String) {
            Analytics.Events.trackSearchResultChosen("user",binding.searchInput.text.toString(),1,id.toString() )
            val activityContext = this@FollowActivity
            // Id of the cached signed-in user, or 0 when none is cached; it only fills
            // "blocker_id" and shadows the activity's userId field.
            val userId =  appCacheRepository.getUser(true)?.id ?: 0
            // The user is blocked and leaves the list of the one who blocked them.
            activityContext.lifecycleScope.launch(Dispatchers.Main) {
                val result = socialNetworkRepository.updateConnections(id, ConnectionType.BLOCK.description)
                // Success here means no error, not a payload; the list is then reloaded from the
                // first page so the blocked user drops out.
                if (result.error == null) {
                    Analytics.Events.trackEventWithParams("block_user", mapOf("user_id" to id, "blocker_id" to userId))
                    ToastUtils.show(activityContext, getString(R.string.success_blocked_user, userEmail), Toast.LENGTH_LONG)
                    loadInitial()
                } else ErrorMessenger.showError(activityContext, result.error)
            }
        }
    }


    /**
     * Reloads from the start: offset 0 with a page size of 10. If ten items come back, pageOffset
     * ends at 10, which the next loadMore uses. The empty view is shown only when the adapter
     * holds nothing after the page is added.
     */
    fun loadInitial() {
        binding.emptyContainer?.visibility = View.GONE
        pageOffset = 0
        isLoading = false
        mAdapter.followType = followType
        lifecycleScope.launch(Dispatchers.Main) {
            val result = socialNetworkRepository.getConnections(userId, pageOffset,10,followType)
            val error = result.error

            if (error == null) {
                val response = result.successPayload

                // Old items are cleared only after a successful reply, so a failed reload leaves
                // the current list on screen.
                this@FollowActivity.mAdapter.clearItems()
                binding.friendsList?.hideShimmerAdapter()

                binding.searchRoot?.visibility = View.GONE

                if (response != null) {
                    this@FollowActivity.mAdapter.addItems(ArrayList(response.items))
                    this@FollowActivity.pageOffset += response.items.size

                    binding.emptyContainer?.visibility =
                            if (this@FollowActivity.mAdapter.items.isEmpty()) View.VISIBLE else View.GONE
                }
            } else {
                binding.friendsList?.hideShimmerAdapter()
                binding.searchRoot?.visibility = View.GONE

                // A reply with neither payload nor a shown error is logged quietly rather than
                // shown to the user.
                if (error.code == ErrorCode.NoSuccessPayload) {
                    AppUtils.logErrorFor(applicationContext, javaClass, Throwable(error.message))
                }
                else {
                    ErrorMessenger.showError(this@FollowActivity, error)
                }
            }
        }
    }

    /**
     * Request 434 always triggers a reload. Result 404 also shows the blocked-user toast, built
     * from the "name" extra, which must then be present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        if (requestCode == 434) {
            if (resultCode == 404) {
                ToastUtils.show(this,getString(R.string.success_blocked_user,dataIntent!!.getStringExtra("name")),Toast.LENGTH_LONG)
            }
            loadInitial()
        }
        super.onActivityResult(requestCode, resultCode, dataIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before appCacheRepository and socialNetworkRepository are read
        // further down.
        DaggerActivityComponent.builder()
                .activityHolder(ActivityHolder(this))
                .appComponent(NormeZo.get(this).component)
                .build()
                .inject(this)
        userId = intent.getIntExtra("id", 0)
        followType = intent.getStringExtra("type") ?: ""
        Analytics.Events.trackScreen("screen_follow")

        val hashMap = hashMapOf<String,Int?>()
        hashMap["user_id"] = userId

        // Only a type equal to FOLLOW's description counts as followers; every other value,
        // including "", is tracked and titled as following.
        if (ConnectionFilter.FOLLOW.description == followType) {
            Analytics.Events.trackEventWithParams("view_followers", hashMap)
        } else {
            Analytics.Events.trackEventWithParams("view_following", hashMap)
        }

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_follow)
        val titleRes = if (ConnectionFilter.FOLLOW.description == followType) {
               getString(R.string.connections_followers)
            } else {
                getString(R.string.connections_following)
              }
        setSupportActionBar(binding.toolbarInclude.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        binding.toolbarInclude.setTitle(titleRes)

        binding.emptyContainer?.visibility = View.GONE
        // Three or more characters post a search one second later; each such edit posts its own
        // delayed call. Emptying the field clears the list, shows the shimmer and reloads the
        // first page after a second. One or two characters only hide the search panel and make no
        // request.
        binding.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 2) {
                    binding.clearIcon?.visibility = View.VISIBLE
                    binding.searchRoot?.visibility = View.VISIBLE
                    lastSearchTime = System.currentTimeMillis()
                    this@FollowActivity.searchHandler.postDelayed({ searchUsers(this@FollowActivity) }, 1000)
                } else {
                    val length = s.toString().length
                    if (length == 0) {
                        binding.clearIcon?.visibility = View.GONE
                        this@FollowActivity.mAdapter.clearItems()
                        binding.emptyContainer?.visibility = View.GONE
                        binding.friendsList?.showShimmerAdapter()
                        lastSearchTime = System.currentTimeMillis()
                        this@FollowActivity.searchHandler.postDelayed({ loadInitial() }, 1000)
                    } else if (length > 0) {
                        binding.clearIcon?.visibility = View.VISIBLE
                        binding.searchRoot?.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.clearIcon?.setOnDebouncedClickListener {
            binding.searchInput?.setText("")
        }

        binding.searchIcon?.setOnDebouncedClickListener {

            hideKeyboard(this@FollowActivity)



            // Characters up to a space are trimmed, so a query of only whitespace or control
            // characters starts no search.
            if (binding.searchInput?.text.toString().trim { it <= ' ' } != "") {
                binding.searchRoot?.visibility = View.VISIBLE
                searchUsers(this@FollowActivity)
            }
        }
        val user = appCacheRepository.getUser(true)
        // The adapter must exist before loadInitial, which writes mAdapter.followType; it is built
        // with the cached user.
        mAdapter = FollowAdapter(user)
        mAdapter.callbacks = this.adapterListener
        layoutManager = LinearLayoutManager(this)
        binding.friendsList?.setLayoutManager(this.layoutManager)
        val recyclerView = binding.friendsList
        if (recyclerView != null) {
            val context = recyclerView.context
            val layoutManager1 = this@FollowActivity.layoutManager
            // layoutManager was assigned just above, so the non-null assertion holds here and in
            // the scroll listener.
            recyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager1!!.orientation))
        }
        binding.friendsList?.setAdapter(this.mAdapter)
        binding.friendsList?.showShimmerAdapter()

        binding.friendsList?.addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
            override fun onLoadMore(page: Int) {
                val activity = this@FollowActivity
                // Scroll callbacks can fire repeatedly near the end; while a load or search is
                // running, none is started.
                if (!activity.isLoading) {
                    loadMore(activity)
                    System.gc()
                }
            }
        })
        loadInitial()
    }

    companion object {
        // Hides the soft keyboard for the currently focused view, logging any failure.
        fun hideKeyboard(activity: FollowActivity) {
            try {
                val view = activity.currentFocus
                if (view != null) {
                    val methodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    methodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (e: Exception) {
                AppUtils.logErrorFor(activity.applicationContext, FollowActivity::class.java, e)
            }
        }

        /**
         * Marks the activity as loading so scrolling starts no page, then runs searchFollowers on
         * the lifecycle scope. FOLLOW is mapped to FOLLOWERS and BLOCK to BLOCKED; any other type
         * is passed unchanged.
         */
        fun searchUsers(activity: FollowActivity) {
            activity.isLoading = true

            Analytics.Events.trackSearchExecute("user",activity.binding.searchInput.text.toString())

            var connectionFilter = activity.followType

            if (connectionFilter == ConnectionFilter.FOLLOW.description) {
                connectionFilter = ConnectionFilter.FOLLOWERS.description
            } else if (connectionFilter == ConnectionFilter.BLOCK.description) {
                connectionFilter = ConnectionFilter.BLOCKED.description
            }

            activity.lifecycleScope.launch(Dispatchers.Main) {
                searchFollowers(activity, this, connectionFilter)
            }

        }

        /**
         * Sends the current type to the adapter, marks loading, then runs loadMoreFollowers. An
         * offset still at 0, for example after an empty first page, becomes 30 before that call.
         */
        fun loadMore(activity: FollowActivity) {
            activity.mAdapter.followType = activity.followType
            activity.isLoading = true

            if (activity.pageOffset == 0) {
                activity.pageOffset = 30
            }

            activity.lifecycleScope.launch(Dispatchers.Main) {
                loadMoreFollowers(activity, this)
            }
        }
    }
}
