package app.main

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.normezo.R
import com.normezo.v5.screens.main.MainActivity

/**
 * Maps bottom tab positions to main tabs; position 1 is Groups only when tabNames contains
 * "groups", otherwise Jobs.
 */
class MainTabSelectedListener(private val activity: MainActivity, private val tabNames: List<String>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Positions above 4 leave the selected tab unchanged but still move the pager below.
        when (tab.position) {
            0 -> {
                activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Home
                activity.mainViewModel.onSelectionChanged()
            }
            1 -> {
                if (tabNames.contains("groups")) {
                    activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Groups
                    activity.mainViewModel.onSelectionChanged()
                } else {
                    activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Jobs
                    activity.mainViewModel.onSelectionChanged()
                }
            }
            2 -> {
                activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Connections
                activity.mainViewModel.onSelectionChanged()
            }
            3 -> {
                activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Updates
                activity.mainViewModel.onSelectionChanged()
            }
            4 -> {
                activity.mainViewModel.selectedTab.value = MainViewModel.MainTab.Menu
                activity.mainViewModel.onSelectionChanged()
            }
        }

        // The pager index is taken to match the tab index, so both must list pages in the same
        // order.
        activity.findViewById<ViewPager>(R.id.vpMain)?.let {
            it.setCurrentItem(tab.position, true)
        }

        // The home sub-tab strip is shown only on position 0.
        activity.findViewById<TabLayout>(R.id.tlHome)?.apply {
            visibility = if (tab.position != 0) View.GONE else View.VISIBLE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
