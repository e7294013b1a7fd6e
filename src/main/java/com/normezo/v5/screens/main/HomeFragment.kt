/*
 * Shows the home screen as a tabbed pager whose tabs come from an access definition fetched for
 * the user's country and, if one is set, their group. onViewCreated loads the tab keys off the
 * main thread, records where each known key sits, attaches the adapter and then calls
 * selectTabFromState. That method turns a one-shot AppState.origin value into a feed type and
 * selects the matching tab. Back presses step the pager one page left while the fragment is
 * resumed. The search button opens a search screen scoped to the current tab and group.
 */
package com.normezo.v5.screens.main

import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.withContext
import app.newsfeed4.FragmentTabAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import app.cpd.CpdModuleListFragment
import app.databinding.TabsBinding
import modules.FragmentModule
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppUtils
import app.model.enums.HomeScreenType
import app.newsfeed.NewsFeedFragment
import app.repository.AppCache
import app.repository.CloudRepository
import app.misc.AppState
import app.main.CountryConfigViewModel
import app.main.MainViewModel
import app.search.SearchTask
import app.utils.LocaleUtils
import androidx.core.os.bundleOf
import com.normezo.v5.screens.search.SearchLandingActivity

class HomeFragment : Fragment() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Tab positions start at 0 and are overwritten with indexOf results once the keys load, so a
     * key missing from the definition gives -1.
     */
    var qnaTabIndex = 0
    var newsTabIndex = 0
    var cpdTabIndex = 0
    var rxClubTabIndex = 0
    var educationTabIndex = 0
    var pendingTabIndex = 0

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var sessionCache: CloudRepository

    @Inject
    lateinit var mainActivityViewModel: MainViewModel

    @Inject
    lateinit var homeViewModel: CountryConfigViewModel

    lateinit var binding: TabsBinding
    lateinit var viewPagerAdapter: FragmentTabAdapter

    /**
     * Stays empty until the access definition loads, so the adapter reports zero pages before
     * then.
     */
    var tabKeys = emptyList<String>()

    /**
     * Registered in onResume and removed in onPause. On the first page it removes itself so that
     * the activity's own back handling runs instead of this callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.viewPager.currentItem == 0) {
                remove()
                requireActivity().onBackPressed()
            } else {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
    }

    /**
     * Each time the fragment becomes visible, pauses the shared player if it is playing; an
     * IllegalStateException from the player is logged and not rethrown.
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (AppState.player.isPlaying) {
                    AppState.player.pause()
                }
            } catch (ex: IllegalStateException) {
                AppUtils.logException(ex)
            }
        }
    }

    /**
     * Gives FragmentTabAdapter its page count, titles and pages by looking up tabKeys at the
     * requested position.
     */
    private val pagerAdapter = object : FragmentTabAdapter.TabProvider {
        override val count: Int
            get() = tabKeys.size

        override fun getPageTitle(i: Int): String {
            return when (tabKeys[i]) {
                "qna" -> getString(R.string.home_tabtitle_text_qna)
                "education" -> getString(R.string.home_tabtitle_text_drugs_skp)
                "newsfeed" -> getString(R.string.home_tabtitle_text_news)
                "benefits" -> {
                    // The benefits tab title depends on what getSessionToken returns: "Indonesia"
                    // and "Thailand" get their own strings, and any other value gets the default
                    // title.
                    when (appCache.getSessionToken()) {
                        "Indonesia" -> getString(R.string.text_belanja)
                        "Thailand" -> getString(R.string.text_shop)
                        else -> getString(R.string.home_tabtitle_text_rxclub)
                    }
                }

                "cpd_modules" -> getString(R.string.home_tabtitle_text_modules)

                else -> {
                    ""
                }
            }
        }

        // Unknown keys get an empty title above and a blank Fragment here, so an unexpected key
        // still yields a page instead of an error.
        override fun getFragment(i: Int): Fragment {
            return when (tabKeys[i]) {
                "qna" -> NewsFeedFragment.newInstance(
                    HomeScreenType.QnA
                )                // QnA
                "education" -> EducationFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ExtrasShowToolbar", false)
                    }
                }

                "newsfeed" -> NewsFeedFragment.newInstance(
                    HomeScreenType.NewsFeed
                )                // Newsfeed
                "benefits" -> RxClubFragment()                   // Rx Club
                "cpd_modules" -> CpdModuleListFragment()

                else -> {
                    Fragment()
                } // Fallback
            }
        }
    }

    /**
     * Consumes AppState.origin once: most values are mapped to a feed type in the view model, and
     * origin is cleared on both the normal and the exception path so it is not acted on again.
     */
    fun selectTabFromState() {
        try {
            when (AppState.origin) {
                "education" -> {
                    mainActivityViewModel.selectFeedType(MainViewModel.FeedType.Education)
                }

                "qna" -> {
                    mainActivityViewModel.selectFeedType(MainViewModel.FeedType.QnA)
                }

                "news" -> {
                    mainActivityViewModel.selectFeedType(MainViewModel.FeedType.Newsfeed)
                }

                "group_list" -> {
                    // Selects the education tab directly and asks the first page, if it is a
                    // NewsFeedFragment, to show its group list.
                    binding.tabLayout.getTabAt(educationTabIndex)?.select()
                    (viewPagerAdapter.fragments[0] as? NewsFeedFragment)?.groupListViewModel?.setShowGroupList(
                        true
                    )
                    AppState.origin = ""
                }

                "rx_club" -> {
                    mainActivityViewModel.selectFeedType(MainViewModel.FeedType.RxClub)
                }

                "cpd_list" -> {
                    AppState.origin = ""
                }

                "drug_tool" -> {
                    AppState.origin = ""
                }
            }
            AppState.origin = ""
        } catch (e: Exception) {
            AppState.origin = ""
            AppUtils.logException(e)
        }
        // Picks the tab for whatever feed type the view model now holds, with education as the
        // default. An index of -1 or beyond the tab count makes getTabAt return null, so nothing
        // is selected. For example, with keys [newsfeed, qna] and feed type QnA, tab 1 is
        // selected.
        val selectedTabIndex = when (mainActivityViewModel.feedType.value) {
            MainViewModel.FeedType.Education -> educationTabIndex
            MainViewModel.FeedType.Newsfeed -> newsTabIndex
            MainViewModel.FeedType.QnA -> qnaTabIndex
            MainViewModel.FeedType.RxClub -> rxClubTabIndex

            else -> educationTabIndex
        }
        binding.tabLayout.getTabAt(selectedTabIndex)?.select()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onViewCreated reads appCache and sessionCache.
        MainActivityV2.from(this).activityComponent().plus(FragmentModule(this)).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPagerAdapter = FragmentTabAdapter(childFragmentManager)
        viewPagerAdapter.provider = pagerAdapter

        // Country and group are read on the main thread before the coroutine starts, so the IO
        // block only makes the access-definition call.
        val country = appCache.getCountry(true)
        val group = appCache.getGroup()

        // Builds the tabs available for the user's country and group
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            tabKeys = withContext(Dispatchers.IO) {
                val countryName = country?.info?.name ?: ""
                // A selected group switches to the group-specific definition, keyed by the group's
                // id. A missing country name is sent as an empty string.
                if (group != null) sessionCache.getGroupAccessDefinition(countryName, group.id) else sessionCache.getAccessDefinition(countryName)
            }
            educationTabIndex = tabKeys.indexOf("education")
            qnaTabIndex = tabKeys.indexOf("qna")
            newsTabIndex = tabKeys.indexOf("newsfeed")
            cpdTabIndex = tabKeys.indexOf("cpd_modules")
            rxClubTabIndex = tabKeys.indexOf("benefits")
            // The adapter is attached only after tabKeys and the indices are set, so the first
            // count, titles and pages it reports match the loaded keys.
            binding.viewPager.adapter = viewPagerAdapter
            // Builds the tab strip from the pager's page titles; it has to run before
            // selectTabFromState so that getTabAt can find the tabs.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            selectTabFromState()
        }

        // Searches the feed shown (the first tab's posts, else the questions), in the selected
        // group if one is set: the landing screen app.inapp.ClickListener's kind 3 opens.
        binding.imageButton.setOnClickListener {
            // Treats position 0 as the news feed and every other position as Q&A, whatever key
            // actually sits at that position.
            val news = binding.tabLayout.selectedTabPosition == 0
            val screenType = if (news) HomeScreenType.NewsFeed else HomeScreenType.QnA
            val selected = appCache.getGroup()
            val groupName = selected?.name?.takeIf { it.isNotBlank() }
            val tabTitle = getString(if (news) R.string.home_tabtitle_text_news else R.string.home_tabtitle_text_qna)
            val appName = getString(R.string.app_name1)
            // The word order of the searched area depends on the language.
            val area = groupName ?: when (LocaleUtils.getLanguage()) {
                "in" -> "$tabTitle $appName"
                "vi" -> if (news) "$tabTitle $appName" else tabTitle
                "ms" -> if (news) getString(R.string.all_newsfeed) else tabTitle
                else -> "$appName ${if (news) getString(R.string.all_newsfeed) else tabTitle}"
            }
            // The selected group's id is passed as a filter only when isGroupsEnabled is false;
            // otherwise the list is empty.
            val groupIds = if (selected != null && !homeViewModel.isGroupsEnabled()) listOf(selected.id) else emptyList()
            startActivity(
                SearchLandingActivity.SearchIntentBuilder.createIntent(
                    requireContext(), SearchTask.SearchType.FEED, groupName ?: tabTitle, "FEED",
                    getString(R.string.hint_search, area), getString(R.string.newsfeed_search_filter_by_topics),
                    groupIds, bundleOf("ExtraNewsFeed" to screenType.value)
                )
            )
        }
    }
}
