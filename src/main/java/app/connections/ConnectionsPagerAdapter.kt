/*
 * Supplies three connections pages to a ViewPager2 and builds a new fragment whenever the pager
 * asks for a position.
 */
package app.connections

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.connections2.ConnectionsFragment as DiscoverFragment
import connections.ui.ConnectionsFragment as FollowersFragment
import app.connections3.ConnectionsFragment as FollowingFragment

class ConnectionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Position 0 is discover, 1 following and 2 followers; any other position gets a blank
     * Fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DiscoverFragment.create()
        1 -> FollowingFragment.create()
        2 -> FollowersFragment.create()
        else -> Fragment()
    }

    override fun getItemCount(): Int = 3
}
