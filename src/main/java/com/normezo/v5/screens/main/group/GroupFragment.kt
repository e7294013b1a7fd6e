/*
 * Hosts a two-page pager with a tab strip and keeps it in step with the MainViewModel the host
 * supplies in onAttach. Tab taps write the choice into groupsTabSelection and refresh sub-tab
 * visibility, while the groupsTab LiveData drives the pager back and logs which page is shown.
 * Launch arguments pick the first page and seed the view model. The toolbar's content and header
 * areas open group-post search and the notifications screen. Injection happens in onAttach, so
 * cache and mainViewModel are set before any view code runs.
 */
package com.normezo.v5.screens.main.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.databinding.ToolbarTabsBaseBinding
import app.feed.postmenu.GroupRecentPostsFragment
import app.feed.postmenu.YourGroupsFragment
import app.main.MainViewModel
import app.repository.AppCache
import app.search.SearchTask
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.search.SearchLandingActivity
import javax.inject.Inject

/**
 * The groups tab of the main screen: two pages, the recent posts of the user's groups and the
 * user's groups (with the groups they might like), a search over the groups' posts and a link to
 * the notifications. The page shown follows the main screen's groups sub-tab, both ways.
 */
class GroupFragment : Fragment() {

    companion object {
        const val DEFAULT_ID = 0

        /** The tab that opens on the sub-tab [initialTab] names ("NavigationMyGroups" my groups, any other recent posts). */
        @JvmStatic
        fun newInstance(initialTab: String): GroupFragment = GroupFragment().apply {
            // onViewCreated reads this same key back; an empty or unknown value shows the recent
            // posts page.
            arguments = Bundle().apply { putString("ExtrasNavigation", initialTab) }
        }
    }

    @Inject
    lateinit var cache: AppCache

    lateinit var binding: ToolbarTabsBaseBinding

    lateinit var mainViewModel: MainViewModel

    /** The pager; the pages turn its swiping off while a nested list scrolls sideways. */
    val viewPager: ViewPager2 get() = binding.viewPager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the injection component and the shared view model come from the host that
        // MainActivityV2.from finds, before any view exists.
        val host = MainActivityV2.from(this)
        host.activityComponent().inject(this)
        mainViewModel = host.mainViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group, container, false)
        // Ties the binding's LiveData updates to the view's lifecycle rather than the fragment's,
        // so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setToolbarTitle(getString(R.string.home_bottom_nav_groups))
        // The adapter is created per view with this fragment as owner, so the pages are child
        // fragments. Page 0 is recent posts and page 1 is my groups, the same numbering every tab
        // mapping below uses.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) GroupRecentPostsFragment() else YourGroupsFragment()
        }
        // The mediator is attached after the adapter is set; it creates one tab per page and
        // labels them by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.groups_recent_posts else R.string.groups_my_group)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This writes groupsTabSelection, not groupsTab; the pager follows groupsTab
                // through the observer below.
                mainViewModel.groupsTabSelection.value =
                    if (tab.position == 0) MainViewModel.GroupsTab.GroupsRecentPost else MainViewModel.GroupsTab.MyGroups
                mainViewModel.updateSubTabsVisibility()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Only the my-groups tab selects page 1; any other value (none included) shows page 0.
        mainViewModel.groupsTab.observe(viewLifecycleOwner) { groupsTab ->
            binding.viewPager.setCurrentItem(if (groupsTab == MainViewModel.GroupsTab.MyGroups) 1 else 0, false)
            // Analytics fire on every emission, including the current value delivered when the
            // observer becomes active, so a recreated view logs its page again.
            when (groupsTab) {
                MainViewModel.GroupsTab.GroupsRecentPost -> Analytics.Events.trackEvent("groups_recent_posts")
                MainViewModel.GroupsTab.MyGroups -> Analytics.Events.trackEvent("groups_your_groups")
                else -> Unit
            }
        }

        // A tap on the toolbar's content area opens the search over group posts.
        binding.contentLayout.setOnClickListener { searchGroups() }
        binding.headerLayout.setOnClickListener {
            // Opens the notification screen with single-top options, then records that it was
            // opened from groups.
            NavHostFragment.findNavController(this)
                .navigate(R.id.notification_fragment, null, navOptions { launchSingleTop = true })
            Analytics.Events.trackEventWithParams("notifications", mapOf("source" to "groups"))
        }

        // Any non-null extra moves the pager without animation, and an empty string moves it to
        // page 0. For example, "NavigationMyGroups" gives page 1 and the MyGroups tab below, while
        // "" gives page 0 and leaves the view model untouched.
        arguments?.getString("ExtrasNavigation")?.let { binding.viewPager.setCurrentItem(if (it == "NavigationMyGroups") 1 else 0, false) }
        // The sub-tab a link names is remembered too, or the groupsTab observer, which runs as the view starts, would show the one from before.
        arguments?.getString("ExtrasNavigation")?.takeIf { it.isNotEmpty() }?.let { mainViewModel.setGroupsTab(if (it == "NavigationMyGroups") MainViewModel.GroupsTab.MyGroups else MainViewModel.GroupsTab.GroupsRecentPost) }
    }

    /** Shows the tab a navigation extra names: "NavigationMyGroups" the user's groups, any other the recent posts. */
    fun selectTab(navigationExtra: String) {
        // Setting currentItem scrolls smoothly, and the mediator moves the selected tab with it,
        // so the tab listener above updates the view model.
        binding.viewPager.currentItem = if (navigationExtra == "NavigationMyGroups") 1 else 0
    }

    /** Searches the posts of the user's groups. */
    private fun searchGroups() {
        // The same groups title is passed as both titles and is also placed inside the search
        // hint.
        val title = getString(R.string.home_bottom_nav_groups)
        val extras = Bundle()
        // The search screen hides sharing and uses the group header style.
        extras.putBoolean("ExtrasHideShareOnNewsfeed", true)
        extras.putString("ExtrasFeedHeaderType", "Group")
        startActivity(
            SearchLandingActivity.SearchIntentBuilder.createIntent(
                requireContext(), SearchTask.SearchType.FEED, title, title,
                getString(R.string.hint_search, title), getString(R.string.newsfeed_search_filter_by_topics),
                cache.getFavoriteJobIds(), extras
            )
        )
    }
}
