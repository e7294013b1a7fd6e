/*
 * Shows a screen for searching blocked users. onCreate inflates the layout, sets up the toolbar
 * and builds a Dagger component for the cache and the repository. It then sets up a list that
 * shows a shimmer placeholder while searchBlockedUsers runs in a coroutine. The activity is also
 * the adapter's listener, so a row's request arrives in onBlockRequested, which shows the app bar
 * view and starts blockUser with that row's id and name. Both coroutines run on the main
 * dispatcher in lifecycleScope, so they are cancelled when the activity is destroyed.
 */
package com.normezo.v5.screens.main.others.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics as AnalyticsManager
import app.post.ui.DownloadActivityBase
import app.blocklist.BlockListAdapter
import app.analytics.Analytics
import com.segment.analytics.Properties
import com.normezo.NormeZo
import com.normezo.R
import dagger.internal.Preconditions
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.databinding.ListHeaderBinding as ActivityBlockListBinding
import app.blocklist.blockUser
import app.blocklist.searchBlockedUsers
import di.DaggerActivityComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di3.ActivityHolder
import app.logging.AppUtils

class BlockListActivity : DownloadActivityBase(), BlockListAdapter.OnUnblockListener {
    lateinit var viewModel: SocialNetworkRepository

    lateinit var blockedUserStore: AppCache

    lateinit var binding: ActivityBlockListBinding
    lateinit var mAdapter: BlockListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Empty unless the launching intent carries a "name" string extra; it is read once in
     * onCreate.
     */
    var targetName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = androidx.databinding.DataBindingUtil.setContentView<ActivityBlockListBinding>(this, R.layout.activity_block_list).also {
            setSupportActionBar(it.overlayBinding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.overlayBinding.setTitle(getString(R.string.all_search))
        }

        val component = DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this@BlockListActivity))
            .appComponent(NormeZo.get(this@BlockListActivity).appComponent)
            .build()
        val appCache = component.appCache()
        // Throws if the component returns null, so the lateinit field is never given a null cache.
        Preconditions.checkNotNullFromComponent(appCache)
        blockedUserStore = appCache
        viewModel = component.socialNetworkRepository()

        Analytics.trackScreen("screen_block_search")

        targetName = intent?.extras?.getString("name") ?: ""

        mAdapter = BlockListAdapter(this)
        mAdapter.listener = this

        // Created before the divider below, which reads its orientation; the default vertical
        // orientation puts a line between rows.
        mLayoutManager = LinearLayoutManager(this)

        binding.shimmerList.setLayoutManager(mLayoutManager)
        binding.shimmerList.addItemDecoration(
            DividerItemDecoration(binding.shimmerList.context, mLayoutManager.orientation)
        )
        binding.shimmerList.adapter = mAdapter
        // Starts from an empty adapter so that only the shimmer placeholder shows while the search
        // coroutine runs.
        mAdapter.clearItems()
        binding.shimmerList.showShimmerAdapter()
        binding.titleView.isGone = true

        lifecycleScope.launch(Dispatchers.Main) { searchBlockedUsers(this@BlockListActivity) }
    }

    override fun onBlockRequested(id: Int, name: String) {
        binding.appBarBinding.root.isVisible = true
        lifecycleScope.launch(Dispatchers.Main) { blockUser(this@BlockListActivity, id, name) }
    }
}
