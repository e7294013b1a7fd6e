/*
 * Shows who reacted to a post or other object, as tabs over a pager. The post id and object type
 * reach the screen through ReactionIntentFactory's extras. onCreate builds and injects a Dagger
 * component before the base onCreate runs, reads those extras and calls ReactionViewModel.load.
 * The view model's loading, tabsError and tabs LiveData then drive the loading bar, one-shot error
 * messages and the pager. Each tabs emission replaces the adapter and attaches a new
 * TabLayoutMediator, with an "all" tab first and then one tab per reaction kind.
 */
package com.normezo.v5.screens.main.newsfeed.post.reaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.di.SingleUseValue
import app.model.AppError
import app.utils.ErrorMessenger
import app.databinding.BaseReactionTabsBinding
import app.di2.ActivityComponent
import di.DaggerActivityComponent
import app.di3.ActivityHolder
import app.feed.reaction.ReactionViewModel
import app.post.ui.DownloadActivityBase
import app.prefs.StringProvider
import app.reaction.ReactionPagerAdapter
import app.reaction.ReactionTabListener
import app.util.ReactionIconResolver
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.NormeZo
import javax.inject.Inject

class ReactionActivity : DownloadActivityBase() {
    @Inject
    lateinit var stringProvider: StringProvider
    lateinit var component: ActivityComponent
    lateinit var binding: BaseReactionTabsBinding
    @Inject
    lateinit var reactionViewModel: ReactionViewModel
    lateinit var reactionAdapter: ReactionPagerAdapter
    /**
     * NO_POST_ID (0) is used when the intent carries no id, and load is still called with it.
     */
    private var postId: Int = NO_POST_ID
    private var objectType: String = ""

    companion object {
        const val EXTRAS_POST_ID = "ExtrasPostId"
        const val EXTRAS_OBJECT_TYPE = "ExtrasObjectType"

        const val NO_POST_ID = 0
    }

    object ReactionIntentFactory {
        fun createIntent(
            context: Context?,
            postId: Int,
            objectType: String
        ): Intent {
            return Intent(context, ReactionActivity::class.java)
                .putExtra(EXTRAS_OBJECT_TYPE, objectType)
                .putExtra(EXTRAS_POST_ID, postId)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerActivityComponent.builder()
            .activityHolder(ActivityHolder(this))
            .appComponent(NormeZo.get(this).appComponent)
            .build()
        // Must run before any read of stringProvider or reactionViewModel; a lateinit field read
        // earlier throws.
        component.inject(this)

        super.onCreate(savedInstanceState)
        postId = intent.getIntExtra(EXTRAS_POST_ID, NO_POST_ID)
        // A missing object type becomes an empty string rather than null.
        objectType = intent.getStringExtra(EXTRAS_OBJECT_TYPE) ?: ""

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reaction)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarBinding.titleView.text = getString(R.string.reaction_text_title)

        reactionViewModel.loading
            .observe(this, Observer { result ->
                handleGlobalLoadingState(result)
            })

        reactionViewModel.tabsError
            .observe(this, Observer { dataError ->
                showError(dataError)
            })
        binding.reactionTabs.addOnTabSelectedListener(ReactionTabListener(this))
        reactionViewModel.tabs.observe(this, Observer { reactionTabs ->
            binding.reactionPager.offscreenPageLimit = reactionTabs.size
            reactionAdapter =
                ReactionPagerAdapter(this, objectType, postId, reactionTabs)
            // Tab position p above 0 shows reactionTabs[p - 1]: with two reaction tabs, position 2
            // gets the second one's icon and count. The icon is the second element of the pair
            // that ReactionIconResolver.resolve returns.
            binding.reactionPager.adapter = reactionAdapter
            // The tabs follow the pages: all reactions first, then each kind's icon and count.
            TabLayoutMediator(binding.reactionTabs, binding.reactionPager) { tab, position ->
                if (position == 0) tab.setText(R.string.reaction_tab_all)
                else reactionTabs[position - 1].let { tab.setIcon(ReactionIconResolver.resolve(it.reactionType.id, this).second).text = it.count.toString() }
            }.attach()
        })
        // Runs on every onCreate, so a recreated activity requests the reactions again.
        reactionViewModel.load(objectType, postId)
    }

    /** The bar under the tabs shows while the reactions load. */
    private fun handleGlobalLoadingState(loading: Boolean?) {
        // A null value counts as not loading.
        binding.loadingBar.visibility = if (loading == true) View.VISIBLE else View.GONE
    }

    private fun showError(error: SingleUseValue<AppError>) {
        // A message is shown only when take() yields a value; otherwise nothing happens.
        error.take()?.let { ErrorMessenger.showError(this, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow enabled on the toolbar closes the screen.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return true
    }
}
