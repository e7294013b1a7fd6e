/*
 * Feeds a ViewPager2 with two pages: recent group posts at position 0 and the user's groups at
 * position 1.
 */
package app.feed.postmenu

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class SearchPagerAdapter constructor(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return NUM_ITEMS
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GroupRecentPostsFragment() //POST
            1 -> YourGroupsFragment()
            else -> Fragment()
        }
    }


    companion object {
        private const val NUM_ITEMS = 2
    }

}
