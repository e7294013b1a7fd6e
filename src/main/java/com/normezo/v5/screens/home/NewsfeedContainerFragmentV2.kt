/*
 * Hosts the home feed screen: a header with title and icons, a notification badge, and a pager of
 * tabs. Dependencies are injected in onAttach, before any other use. The view is inflated in
 * onCreateView. onViewCreated wires the click handlers and the unread-count observer, then starts
 * a coroutine on the view lifecycle. That coroutine loads the tab keys off the main thread, builds
 * the pager, shows or hides the tab strip and picks the starting tab. Each onResume refreshes the
 * header from the cached group and the feed type read from the fragment arguments.
 */
package com.normezo.v5.screens.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentNewsfeedContainerBinding
import modules.FragmentModule
import javax.inject.Inject
import app.peltemex.ActionClickListener as PelteMexActionClickListener
import app.repository.AppCache
import app.repository.CloudRepository
import app.main.CountryConfigViewModel
import app.model.enums.HomeScreenType
import app.newsfeed.actions.ActionClickListener
import app.newsfeed.actions.HomePagerAdapter
import app.newsfeed.actions.NewsfeedNotificationClickListener
import app.newsfeed.actions.PageSelectedTracker
import app.newsfeed.pager.NewsfeedPagerAdapter
import app.notification.NotificationViewModel
import app.screens.callbacks.BoundCallback
import app.ui.observers.CallbackObserver
import app.misc.ImageLoader
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.NormeZo
import com.google.android.material.badge.BadgeDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsfeedContainerFragmentV2 : Fragment() {

    lateinit var binding: FragmentNewsfeedContainerBinding
    @Inject
    lateinit var notificationViewModel: NotificationViewModel
    @Inject
    lateinit var remoteConfigViewModel: CountryConfigViewModel
    @Inject
    lateinit var appCache: AppCache
    @Inject
    lateinit var navigation: CloudRepository

    /**
     * Read from the "ExtraNewsFeed" argument on every access; a missing or unrecognised value
     * falls back to NewsFeed, so only the QnA value yields QnA.
     */
    val feedType: HomeScreenType
        get() {
            val type = arguments?.getString("ExtraNewsFeed")
            return if (type == HomeScreenType.NewsFeed.value) {
                HomeScreenType.NewsFeed
            } else if (type == HomeScreenType.QnA.value) {
                HomeScreenType.QnA
            } else HomeScreenType.NewsFeed
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These fields are lateinit and are filled here (from the main screen's component, by
        // type), so they can be used no earlier than onAttach.
        MainActivityV2.from(this).activityComponent().plus(FragmentModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newsfeed_container, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val group = appCache.getGroup()
        val feed = feedType
        // Without a cached group the title follows the feed type and both icons are hidden; a QnA
        // feed always shows the Q&A title without icons; otherwise the group's acronym is shown,
        // empty if null, and its logo is loaded into icon2.
        if (group == null) {
            binding.setTitle(if (feed == HomeScreenType.NewsFeed) getString(R.string.home_bottom_nav_newsfeed) else getString(R.string.home_tabtitle_text_qna))
            binding.icon2.visibility = View.GONE
            binding.icon1.visibility = View.GONE
        } else if (feed == HomeScreenType.QnA) {
            binding.setTitle(getString(R.string.home_tabtitle_text_qna))
            binding.icon2.visibility = View.GONE
            binding.icon1.visibility = View.GONE
        } else {
            binding.setTitle(group.acronym.orEmpty())
            binding.icon2.visibility = View.VISIBLE
            binding.icon1.visibility = View.VISIBLE
            // An empty URL is passed when the group has no display photo.
            val url = group.displayPhoto?.url.orEmpty()
            ImageLoader.loadLogoImage(requireActivity(), url, binding.icon2)
        }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        val type = feedType
        binding.titleView.setOnClickListener(NewsfeedNotificationClickListener(this, type))
        binding.icon1.setOnClickListener(ActionClickListener(0, this))
        binding.headerLayout.setOnClickListener(PelteMexActionClickListener(2, this, type))

        // The badge starts with no number, zero offsets, the error colour and top-end gravity, and
        // is handed to the unread-count observer.
        val badge = BadgeDrawable.create(requireContext())
        badge.clearNumber()
        badge.horizontalOffset = 0
        badge.verticalOffset = 0
        badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.color_error)
        badge.badgeGravity = BadgeDrawable.TOP_END
        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed.
        notificationViewModel.unreadCount.observe(viewLifecycleOwner, CallbackObserver(1, badge, this))
        // Scoped to the view lifecycle, so the coroutine is cancelled with the view and does not
        // write to the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { // fetch tabs
            val tabs = loadTabs()
            val extras = arguments?.getString("ExtrasNavigation") ?: ""
            binding.pager.adapter = NewsfeedPagerAdapter(this@NewsfeedContainerFragmentV2).apply { provider = HomePagerAdapter(this@NewsfeedContainerFragmentV2, tabs) }
            // The pager's first child, when present, gets no overscroll effect; the safe call
            // skips it when there is none.
            binding.pager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
            // Exactly one tab keyed "newsfeed" hides the strip; for example ["newsfeed", "qna"]
            // shows it and attaches a mediator for the titles, and an empty list also shows it.
            if (tabs.size == 1 && tabs.contains("newsfeed")) {
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.tabLayout.visibility = View.VISIBLE
                TabLayoutMediator(binding.tabLayout, binding.pager, BoundCallback(tabs, this@NewsfeedContainerFragmentV2)).attach()
            }
            // Keeps every page alive; skipped for an empty list because ViewPager2 does not accept
            // a limit of zero.
            if (tabs.isNotEmpty()) binding.pager.offscreenPageLimit = tabs.size
            // The "ExtrasNavigation" argument picks a tab by key; a key that is absent from tabs
            // makes indexOf return -1, and any other or missing value uses the default index.
            val item = when (extras) {
                "NavigationHomeNewsFeed" -> tabs.indexOf("newsfeed")
                "NavigationHomeRxClub" -> tabs.indexOf("benefits")
                "NavigationHomeQ&A" -> tabs.indexOf("qna")
                "NavigationHomeEducation" -> tabs.indexOf("education")
                else -> DEFAULT_TAB_INDEX
            }
            binding.pager.setCurrentItem(item)
            val tracker = PageSelectedTracker(tabs)
            binding.pager.registerOnPageChangeCallback(tracker)
        }
        // Runs at once, independent of the tab coroutine, and only when home landing is enabled.
        if (remoteConfigViewModel.isHomeLandingEnabled()) notificationViewModel.loadNotification(true)
    }

    /**
     * Country and group are read on the calling thread; only the repository call runs on IO. With
     * a group it asks for the group's access definition by country name and group id, else the
     * country's; a missing country name is sent as empty.
     */
    internal suspend fun loadTabs(): List<String> {
        val country = appCache.getCountry(true)
        val response = appCache.getGroup()
        // The tab keys are the access definition of the group, or of the country without one.
        return withContext(Dispatchers.IO) {
            val countryName = country?.info?.name ?: ""
            if (response != null) navigation.getGroupAccessDefinition(countryName, response.id) else navigation.getAccessDefinition(countryName)
        }
    }

    companion object {
        /**
         * Start tab used when the navigation argument names no known destination.
         */
        const val DEFAULT_TAB_INDEX = 0

        /** The tab the container opens on, read by the Java search listener (app.peltemex.ActionClickListener kind 2). */
        @JvmField
        val initialTab = DEFAULT_TAB_INDEX
    }
}
