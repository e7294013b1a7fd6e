/*
 * Sends an analytics screen event whenever a reaction tab is selected, naming the reaction it
 * shows; a null tab, reselection and unselection send nothing.
 */
package app.reaction

import app.analytics.Analytics
import com.google.android.material.tabs.TabLayout
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity

class ReactionTabListener(private val activity: ReactionActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            // Position 0 is the unfiltered page, reported as "all"; any other position maps to
            // tabList[position - 1], matching the pager's one-page offset.
            val reactionName: String = if (tab.position == 0) "all" else activity.reactionAdapter.tabList[tab.position - 1].reactionType.value
            Analytics.Events.trackScreenWithProperties("screen_reaction", hashMapOf<String, Any?>("reaction" to reactionName))
        }
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
