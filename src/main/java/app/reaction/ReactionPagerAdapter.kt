/*
 * Supplies a ViewPager2 with one ReactionFragment per reaction tab, plus a leading page that has
 * no reaction filter; every page shares the post id and object type.
 */
package app.reaction

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.reaction.ReactionTabItem
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity

class ReactionPagerAdapter(
    activity: ReactionActivity,
    private val objectType: String,
    private val postId: Int,
    val tabList: List<ReactionTabItem>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabList.size + 1

    override fun createFragment(position: Int): Fragment = when (position == 0) {
        true -> ReactionFragment.newInstance(postId, null, objectType)
        // Positions are shifted by one: with three tabs there are four pages, and page 2 uses
        // tabList[1].
        false -> ReactionFragment.newInstance(postId, tabList[position - 1].reactionType, objectType)
    }
}
