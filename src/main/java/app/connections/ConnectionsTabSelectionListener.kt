/*
 * Reacts to a picked tab on the connections screen. It sets the fragment's current filter and the
 * shared main view model's sub-tab, refreshes the sub-tab visibility, then logs a screen view.
 * Unselect and reselect do nothing.
 */
package app.connections

import android.annotation.SuppressLint
import app.analytics.Analytics
import app.main.MainViewModel
import app.model.enums.ConnectionFilter
import com.google.android.material.tabs.TabLayout
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2

class ConnectionsTabSelectionListener(private val fragment: ConnectionsFragmentV2) : TabLayout.OnTabSelectedListener {

    @SuppressLint("FragmentBackPressedCallback")
    override fun onTabSelected(tab: TabLayout.Tab?) {

        // A null tab counts as position 0, so only the second and third tabs register the
        // fragment's back callback. Registering with the fragment as owner ties the callback to
        // the fragment's lifecycle, so it is removed when the fragment is destroyed.
        if ((tab?.position ?: 0) > 0) {
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, fragment.backPressedCallback)
        }

        // A null tab, or a position above 2, changes nothing here.
        when (tab?.position) {
            0 -> {
                fragment.currentTab = ConnectionFilter.DISCOVER
                fragment.mainActivityViewModel.subTabSelection.value = MainViewModel.NetworkTab.Discover
                fragment.mainActivityViewModel.updateSubTabsVisibility()

                Analytics.Events.trackScreen("screen_connection_discover")
            }
            1 -> {
                fragment.currentTab = ConnectionFilter.FOLLOWERS
                fragment.mainActivityViewModel.subTabSelection.value = MainViewModel.NetworkTab.Following
                fragment.mainActivityViewModel.updateSubTabsVisibility()

                Analytics.Events.trackScreen("screen_connection_following")
            }
            2 -> {
                fragment.currentTab = ConnectionFilter.FOLLOWING
                fragment.mainActivityViewModel.subTabSelection.value = MainViewModel.NetworkTab.Follower
                fragment.mainActivityViewModel.updateSubTabsVisibility()

                Analytics.Events.trackScreen("screen_connection_followers")
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
