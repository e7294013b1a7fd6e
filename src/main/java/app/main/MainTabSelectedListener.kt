/*
 * Turns a bottom tab position into the main tab state of the activity's view model and refreshes
 * sub-tab visibility. It then moves the main pager to the same position and shows the home tab
 * strip only at position 0. The tab names decide what position 1 means. Unselect and reselect do
 * nothing.
 */
package app.main

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.normezo.R
import com.normezo.v5.screens.main.MainActivity

class MainTabSelectedListener(private val activity: MainActivity, private val tabNames: List<String>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A position outside 0 to 4 sets no tab state, but it still moves the pager and hides the
        // home strip.
        when (tab.position) {
            0 -> {
                activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Home
                activity.mainActivityViewModel.updateSubTabsVisibility()
            }
            1 -> {
                // E.g. names without a "groups" entry map position 1 to Jobs, and with one they
                // map it to Groups.
                if (tabNames.contains("groups")) {
                    activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Groups
                    activity.mainActivityViewModel.updateSubTabsVisibility()
                } else {
                    activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Jobs
                    activity.mainActivityViewModel.updateSubTabsVisibility()
                }
            }
            2 -> {
                activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Connections
                activity.mainActivityViewModel.updateSubTabsVisibility()
            }
            3 -> {
                activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Updates
                activity.mainActivityViewModel.updateSubTabsVisibility()
            }
            4 -> {
                activity.mainActivityViewModel.mutableTab.value = MainViewModel.MainTab.Menu
                activity.mainActivityViewModel.updateSubTabsVisibility()
            }
        }

        // If the pager is not found, the scroll is skipped; otherwise it animates to the tab's
        // position.
        activity.findViewById<ViewPager>(R.id.vpMain)?.let {
            it.setCurrentItem(tab.position, true)
        }

        activity.findViewById<TabLayout>(R.id.tlHome)?.apply {
            // E.g. position 0 shows the strip, and position 3 hides it.
            visibility = if (tab.position != 0) View.GONE else View.VISIBLE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
