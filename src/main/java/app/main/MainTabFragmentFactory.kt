/*
 * Gives the tab pager a new fragment for each position. Position 0 is home, 1 is groups or jobs, 2
 * is connections, 3 is notifications and 4 is more; any other index gets a blank Fragment.
 * initialTab reaches the groups and connections pages only.
 */
package app.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.newsfeed4.FragmentPagerTabAdapter
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.main.group.GroupFragment
import com.normezo.v5.screens.main.jobs.JobsFragment
import com.normezo.v5.screens.main.notification.NotificationsFragment
import com.normezo.v5.screens.main.others.MoreFragment

class MainTabFragmentFactory(
    private val initialTab: String,
    private val tabs: List<String>
) : FragmentPagerTabAdapter.FragmentProvider {

    override fun getFragment(index: Int): Fragment {
        when (index) {
            0 -> return HomeFragmentV2()

            1 -> {
                // Position 1 depends on the configured tab list: groups when "groups" is present,
                // jobs otherwise.
                if (tabs.contains("groups")) {
                    return GroupFragment.newInstance(initialTab) // Initialize Groups Fragment
                }
                return JobsFragment() // Initialize Jobs Fragment
            }

            // The connections page reads its starting sub-tab from the "ExtrasNavigation"
            // argument.
            2 -> return ConnectionsFragmentV2().apply { arguments = Bundle().apply { putString("ExtrasNavigation", initialTab) } } // Initialize Network Fragment
            3 -> return NotificationsFragment()
            4 -> return MoreFragment()
        }
        return Fragment()
    }

    /**
     * The adapter calls this and ignores it (it always shows five pages); nothing to count here.
     */
    override fun getCount() {}
}
