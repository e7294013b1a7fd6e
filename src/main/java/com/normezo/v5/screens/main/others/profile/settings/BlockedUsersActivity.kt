/*
 * Lists the users that the signed-in user has blocked, fifteen per page, and lets them unblock a
 * user or search for one to block. Every fetch goes through loadBlockedUsers. With clear set, it
 * restarts from page 0 and replaces the list; this happens on create, after a user is blocked and
 * after an unblock. BlockedUsersScrollListener calls it without clear to append the next page. The
 * listener and the activity share itemOffset and hasMorePages: the listener closes the gate before
 * asking for a page, and a successful load reopens it. Unblock requests arrive from the adapter
 * through UnblockListener.
 */
package com.normezo.v5.screens.main.others.profile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.model.AppResult

import com.peldalix.normezo.entity.http.response.social.connections.delete.DeleteConnectionResponse
import com.peldalix.normezo.entity.http.response.social.search.user.SearchUserResponse
import com.normezo.NormeZo

import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.blocklist.UnblockListAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.validation.errors.ErrorCode
import app.model.enums.ConnectionFilter
import app.databinding.ActivityBlockedUsersBinding
import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.analytics.Analytics
import app.ui.util.ToastUtils
import app.di3.ActivityHolder
import di.DaggerActivityComponent
import app.post.ui.DownloadActivityBase
import com.normezo.R

class BlockedUsersActivity : DownloadActivityBase(), UnblockListAdapter.UnblockListener {

    @Inject
    lateinit var appCacheRepository: AppCache
    @Inject
    lateinit var socialNetworkRepository: SocialNetworkRepository
    lateinit var mAdapter: UnblockListAdapter

    /**
     * Counts the items loaded so far; the requested page index is derived from it.
     */
    var itemOffset = 0
    /**
     * Set to false by the scroll listener and back to true by each successful load.
     */
    var hasMorePages = true

    lateinit var binding: ActivityBlockedUsersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.NormeZoAccessor.fromActivity(this).component)
            .build()
            .inject(this)

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_blocked_users)

        this.setSupportActionBar(binding.includedLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.includedLayout.setTitle(getString(R.string.settings_title_blockedusers))
        Analytics.trackScreen("screen_blocked_users")

        // The same layout manager is given to the scroll listener and the list, so the listener
        // reads the positions of the list it watches.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.shimmerList.addOnScrollListener(BlockedUsersScrollListener(layoutManager, this))

        mAdapter = UnblockListAdapter(this)
        mAdapter.listener = this

        binding.shimmerList.layoutManager = layoutManager
        binding.shimmerList.addItemDecoration(DividerItemDecoration(binding.shimmerList.context, layoutManager.orientation))
        binding.shimmerList.adapter = mAdapter

        binding.actionButton.setOnClickListener {
            // The search is tracked with the text as typed; the box is cleared once the text is
            // handed to the block search.
            val name = binding.searchInput.text.toString()
            Analytics.Events.trackSearchExecute("user", name)
            // Request code 100 is sent, but onActivityResult checks only the result code.
            startActivityForResult(Intent(this, BlockListActivity::class.java).putExtra("name", name), 100)
            binding.searchInput.setText("")
        }

        loadBlockedUsers(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 404 is the result code that reports a newly blocked user
        if (resultCode == 404) {
            // The name in the toast comes from the name extra of the returned intent.
            ToastUtils.showToast(this, getString(R.string.success_blocked_user, data!!.getStringExtra("name")), Toast.LENGTH_LONG)
            // Reloads from the first page so that the newly blocked user is listed.
            loadBlockedUsers(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onUnblockRequested(id: Int) {
        val userId = id
        fun unblockUser() {
            // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                val result: AppResult<DeleteConnectionResponse> =
                    socialNetworkRepository.deleteConnections(userId, ConnectionFilter.BLOCK.description)
                // A success with a null payload does nothing: there is no toast, no tracking and
                // no reload.
                if (result.error == null) {
                    result.successPayload?.let {
                        val params = HashMap<String, Any>()
                        params["user_id"] = userId
                        Analytics.Events.track("unblock_user", params)
                        ToastUtils.showSnackbar(this@BlockedUsersActivity, R.string.success_userunblocked, Toast.LENGTH_LONG, R.id.rlMain)
                        this@BlockedUsersActivity.loadBlockedUsers(true)
                    }
                } else if (result.error?.code == ErrorCode.UnSubscribePostError) {
                    // This error code is only logged and is not shown to the user.
                    AppUtils.logErrorFor(this@BlockedUsersActivity, javaClass, Throwable(result.error?.message))
                } else {
                    ErrorMessenger.showError(this@BlockedUsersActivity, result.error)
                }
            }
        }

        unblockUser()
    }

    fun loadBlockedUsers(clear: Boolean) {
        if (clear) {
            // Resetting the offset makes the request below ask for page 0.
            itemOffset = 0
            binding.emptyText.visibility = View.GONE
            binding.shimmerList.showShimmerAdapter()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Each request starts two seconds after the call.
            delay(2000L)
            // The page index is the loaded count divided by 15. For example, 30 items loaded gives
            // page 2, which holds items 31 to 45. The query text is empty, so the BLOCKED filter
            // alone selects the users.
            val result: AppResult<SearchUserResponse> = socialNetworkRepository.searchUsers(
                "",
                ConnectionFilter.BLOCKED.description,
                page = itemOffset / 15,
                pageSize = 15
            )
            if (result.error == null) {
                result.successPayload?.let { payload ->
                    if (clear) mAdapter.clearItems()
                    mAdapter.addItems(ArrayList(payload.items))

                    // Reopened after every successful page, whatever its size, so the scroll
                    // listener can ask again.
                    hasMorePages = true
                    itemOffset += payload.items.size
                }
                binding.shimmerList.hideShimmerAdapter()
                // The empty-state text appears only when the adapter holds no items after a
                // successful load.
                binding.emptyText.visibility =
                    if (mAdapter.itemCount == 0) View.VISIBLE
                    else View.GONE
            } else {
                binding.shimmerList.hideShimmerAdapter()
                ErrorMessenger.showError(this@BlockedUsersActivity, result.error)
            }
        }
    }

    companion object {
        const val RESULT_OK_CODE = 0
    }
}
