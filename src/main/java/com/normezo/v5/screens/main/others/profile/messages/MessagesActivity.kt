/*
 * Shows the signed-in user's conversation list and implements MessagesHelper.IMessages, so the
 * helper drives the screen through callbacks. onCreate builds the repository, creates the helper
 * only when a cached user exists, wires the views and calls refreshMessage. Online, refreshMessage
 * asks the helper to fetch conversations, and each result arrives in messageFetched; offline, it
 * loads the cached list instead. The load button pages older conversations with an order_key query
 * whose listener is kept in pageListeners until onDestroy calls removeListeners. A
 * "conversation_id" extra makes handlePushRedirection open that conversation, requesting further
 * pages until it is found.
 */
package com.normezo.v5.screens.main.others.profile.messages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.repository.AppCache as AppCacheRepository
import app.repository.getUser
import com.peldalix.normezo.entity.http.common.MessageCache
import com.peldalix.normezo.entity.http.response.profile.message.MessageUser
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.utils.MessageValueListener
import com.normezo.utils.MessagesHelper
import app.analytics.Analytics as AnalyticsHelper
import com.normezo.v5.di.component.DaggerRepositoryComponent
import com.normezo.v5.di.module.RepositoryModule
import app.post.ui.ToolbarActivity as BaseToolbarActivity
import app.logging.AppUtils as Logger
import app.ui.util.NetworkUtils
import kotlinx.android.synthetic.main.activity_messages.*

class MessagesActivity : BaseToolbarActivity(), MessagesHelper.IMessages {

    private var mAdapter: MessageAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mSmoothScroller: RecyclerView.SmoothScroller? = null
    private var mMessageHelper: MessagesHelper? = null
    lateinit var appCacheRepository: AppCacheRepository
    // Guards showShimmerAdapter and hideShimmerAdapter so each runs only when the shimmer state
    // actually changes.
    private var isShimmerShown: Boolean = false
    // Set once the pushed conversation's row is found, which stops further lookups from
    // messageFetched and updateBadgeCount.
    private var hasHandledPush: Boolean = false
    // Allows only one outstanding page request for push redirection; usersFetched and
    // fetchCancelled clear it.
    private var isPushPageRequested: Boolean = false
    private var childrenNo: Int = 0
    // Running total of badge counts; llBottom appears in messageFetched only once the adapter
    // holds at least this many rows.
    private var expected: Int = 0
    // messageFetched ignores any conversation whose user id is in this list or in blockerIds.
    private val blockedIds = ArrayList<Int>()
    private val blockerIds = ArrayList<Int>()

    //region On click
    override fun onSupportNavigateUp(): Boolean {
        // Hides the soft keyboard before going back; a failure is logged and navigation still
        // happens.
        val activity: Activity = getActivity()
        try {
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        } catch (e: Exception) {
            Logger.logException(activity.applicationContext, activity.javaClass, e)
        }
        onBackPressed()
        return true
    }
    //endregion

    //region Listeners
    override fun childrenIncoming(n: Int) {}

    override fun messageFetched(messageUser: MessageUser, isPagination: Boolean) {
        val messages          = mAdapter?.messages ?: ArrayList()
        // -1 when no row matches or the incoming conversationId is null.
        val pos               = messages.indexOfFirst { messageUser.conversationId != null && messageUser.conversationId == it.conversationId }
        // A conversation with an empty recent list is dropped without any UI change.
        val isMessageReceived = messageUser.recent.isNotEmpty()

        if (isMessageReceived) {
            if (!blockerIds.contains(messageUser.id) && !blockedIds.contains(messageUser.id)) {
                // This is the same match as pos, so the else branch below runs only when pos is a
                // valid index to replace in place.
                val hasUserMessaged = (mAdapter != null) && (mAdapter!!.messages.any { messageUser.conversationId != null && messageUser.conversationId == it.conversationId })

                if (!hasUserMessaged && mAdapter != null) {
                    // A paged result is appended and smooth-scrolled to pendingPosition, the old
                    // list size. With 20 rows before loading, the target is index 20.
                    if (isPagination) {
                        mAdapter?.messages?.add(messageUser)
                        mSmoothScroller?.targetPosition = mAdapter?.pendingPosition ?: 0
                        mLayoutManager?.startSmoothScroll(mSmoothScroller)
                    } else {
                        // A live update is inserted at the top, and the list jumps there.
                        mAdapter?.messages?.add(0, messageUser)
                        rvMessage.scrollToPosition(0)
                    }
                } else if (mAdapter != null) {
                    mAdapter!!.messages.removeAt(pos)
                    mAdapter!!.messages.add(pos, messageUser)
                }

                (mAdapter?.messages ?: ArrayList()).sortWith(MessageOrderComparator.INSTANCE)
                mAdapter?.notifyDataSetChanged()

                hideLoadingShimmer()
                llEmpty      .setVisibility(View.GONE   )
                pbLoadingBottom.setVisibility(View.GONE   )
                btnLoad        .setVisibility(View.VISIBLE)
                // Example: badge counts of 3 and 2 give an expected value of 5, so the footer
                // stays hidden until 5 rows are present.
                if ((mAdapter?.itemCount ?: 0) >= expected) llBottom.setVisibility(View.VISIBLE)

                // Each fetched conversation retries the push lookup, because the target may have
                // just arrived.
                if (!hasHandledPush) handlePushRedirection()
            }
        }
    }
    override fun updateBadgeCount(count: Int) {
        expected += count
        if (!hasHandledPush) handlePushRedirection()
    }

    override fun usersFetched() {
        // A page has finished, so handlePushRedirection may request the next one.
        isPushPageRequested = false
        hideLoadingShimmer()

        if (mAdapter?.messages?.isEmpty() == true) {
            llEmpty .visibility = View.VISIBLE
            btnLoad   .visibility = View.GONE
        } else {
            llEmpty .visibility = View.GONE
            btnLoad   .visibility = View.VISIBLE
        }

        pbLoadingBottom.visibility = View.GONE
    }
    override fun hideFooter() { btnLoad.visibility = View.GONE }

    override fun fetchCancelled() {
        isPushPageRequested = false
        llBottom    .visibility = View.GONE
        btnLoad       .visibility = View.VISIBLE
        pbLoadingBottom.visibility = View.GONE
    }

    override fun dataChanged() {
        // Both branches hide the shimmer and the progress bar; they differ only in whether the
        // footer or the empty view shows.
        val isEmpty = ((mAdapter?.itemCount ?: 0) <= 0)

        if (isEmpty) {
            llBottom    .visibility = View.GONE
            llEmpty     .visibility = View.VISIBLE
            btnLoad       .visibility = View.VISIBLE
            hideLoadingShimmer()
            pbLoadingBottom.visibility = View.GONE
        } else {
            llBottom    .visibility = View.VISIBLE
            llEmpty     .visibility = View.GONE
            btnLoad       .visibility = View.VISIBLE
            hideLoadingShimmer()
            pbLoadingBottom.visibility = View.GONE
        }
    }
    //endregion

    //region LIFE CYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolbar(R.layout.activity_messages, getString(R.string.all_messages))

        appCacheRepository = DaggerRepositoryComponent
            .builder()
            .repositoryModule(RepositoryModule(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
            .appCacheRepository

        AnalyticsHelper.logEvent("screen_message")

        val user = appCacheRepository.getUser()

        // Without a cached user the helper stays null, so every helper call below is skipped and
        // nothing is fetched.
        if (user != null) mMessageHelper = MessagesHelper(this, user)

        llEmpty         .setVisibility(View.GONE   )
        pbLoadingBottom.setVisibility(View.GONE   )
        btnLoad         .setVisibility(View.GONE   )
        mAdapter                  = MessageAdapter(this, srlMessages, appCacheRepository)
        mLayoutManager            = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // -1 is SNAP_TO_START, so a smooth scroll aligns the target row with the top of the list.
        mSmoothScroller           = object: LinearSmoothScroller(this) { override fun getVerticalSnapPreference(): Int = -1 }
        rvMessage       .setLayoutManager(mLayoutManager)
        rvMessage       .setAdapter(mAdapter)

        // The shimmer placeholder stays up until data, an empty result or a failure hides it.
        if (!isShimmerShown) rvMessage.showShimmerAdapter()
        isShimmerShown = true

        /** RECYCLER VIEW -- On Scroll */
        rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, moreLoad: Int, up: Int) {
                // A positive dy means the content is scrolling down, which hides the button;
                // scrolling up shows it again.
                if (up > 0) { if (fabNewMessage.isShown) fabNewMessage.hide() }
                else if (up < 0) { if (!fabNewMessage.isShown) fabNewMessage.show() }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The button always reappears when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) fabNewMessage.show()
            }
        })
        /** FLOATING ACTION BUTTON -- On Click */
        fabNewMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view:View) {
                startActivity( Intent(this@MessagesActivity, CreateGroupChatActivity::class.java)) }
        })
        /** SWIPE REFRESH LAYOUT -- On Refresh */
        srlMessages.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                llEmpty.setVisibility(View.GONE)
                // When offline, a swipe only clears the empty view and stops the spinner.
                if (NetworkUtils.isNetworkAvailable(this@MessagesActivity)) refreshMessage()
                srlMessages.isRefreshing = false
            }
        })
        /** BUTTON -- On Click Load */
        btnLoad.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view:View) {
                // Records the index where the first row of the new page will land, for the smooth
                // scroll in messageFetched.
                mAdapter?.pendingPosition = mAdapter?.messages?.size ?: 0
                pbLoadingBottom             .setVisibility(View.VISIBLE)
                btnLoad                       .setVisibility(View.GONE   )

                mMessageHelper?.also { messageHelper ->
                    messageHelper.isLoading = false
                    // Reads from the path user/<id>/conversations.
                    messageHelper.mMessageRef = messageHelper.database
                        .child("user")
                        .child("" + messageHelper.user.id.toString())
                        .child("conversations")

                    // Takes at most limit conversations with order_key at or below the helper's
                    // orderKey, keeping the last ones in that ordering. For example, with limit 10
                    // it returns the 10 highest keys not above orderKey.
                    val query = messageHelper.mMessageRef!!
                        .orderByChild("order_key")
                        .endAt(messageHelper.orderKey)
                        .limitToLast(messageHelper.limit)
                    val listener = query
                        .addValueEventListener(MessageValueListener(messageHelper, messageHelper.loadCount, true, null))
                    // Stores the query with its listener so removeListeners can detach it later.
                    messageHelper.pageListeners += query to listener

                    System.gc()
                }
            }
        })

        refreshMessage()
    }
    override fun onPause() {
        super.onPause()
        // Persists the current list; refreshMessage reads it back when there is no network.
        appCacheRepository.saveMessageCache(MessageCache(mAdapter?.messages ?: ArrayList()))
    }
    override fun onResume() {
        super.onResume()
        mAdapter?.notifyDataSetChanged()
    }
    override fun onDestroy() {
        // Listeners are detached before the activity is torn down, so no callbacks reach destroyed
        // views.
        mMessageHelper?.removeListeners()
        super.onDestroy()
    }
    //endregion

    //region UTILITY METHODS
    private fun refreshMessage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                // The shimmer and footer are reset only for an empty list, so refreshing a
                // populated list keeps the rows visible.
                if ((mAdapter?.itemCount ?: 0) <= 0) {
                    llEmpty.setVisibility(View.GONE)
                    llBottom.setVisibility(View.VISIBLE)

                    if (!isShimmerShown) rvMessage.showShimmerAdapter()
                    isShimmerShown = true
                }

                mMessageHelper?.fetchConversations()
            } catch (e: Exception) {
                Logger.logException(this@MessagesActivity, MessagesActivity::class.java, e)

                llBottom.setVisibility(View.GONE    )
                hideLoadingShimmer()
            }
        } else {
            hideLoadingShimmer()

            // Offline, the adapter is replaced with the cached items; a read error is logged and
            // the list is left as it was.
            try { mAdapter?.setItems(appCacheRepository.getMessageCache().items) }
            catch (e: Exception) { Logger.logError(e) }
        }
    }
    
    private fun hideLoadingShimmer() {
        if (isShimmerShown) rvMessage.hideShimmerAdapter()
        isShimmerShown = false
    }

    private fun handlePushRedirection() {
        intent.getStringExtra("conversation_id")?.also {
            // The click is delayed by 250 ms when childrenNo exceeds 20; otherwise it is posted
            // with no delay.
            val duration = if (childrenNo > 20) 250L else 0L

            /** Find the correct position on our list by the provided chatId */
            val position = mAdapter!!.messages.indexOfFirst { chatId -> it == chatId.conversationId }
            Logger.log("POSITION FOUND: $position")

            if (position != -1) {
                hasHandledPush = true
                // The click runs on a later main-thread pass; if the row is not attached,
                // findViewHolderForAdapterPosition returns null and nothing is clicked.
                Handler().postDelayed(Runnable {
                    try {
                        rvMessage.findViewHolderForAdapterPosition(position)?.itemView?.performClick()
                    } catch (mxe: NullPointerException) { mxe.printStackTrace() } }, duration)
            } else if (!isPushPageRequested) {
                // If the target conversation is not loaded yet, another page is requested, one at
                // a time. Each fetched message then retries the lookup.
                isPushPageRequested = true
                // This reuses the load button's listener, which sets pendingPosition, shows
                // progress and issues the next page query.
                btnLoad.performClick()
            }
        }
    }
    //endregion
}
