package app.main

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.util.ContextHolder
import com.normezo.v5.screens.main.HomeFragment

/**
 * Maps the selected pager position to a feed type through fragment.tabKeys, so positions must
 * follow that list's order.
 */
class HomeTabPageChangeListener(private val fragment: HomeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    @SuppressLint("FragmentBackPressedCallback")
    override fun onPageSelected(position: Int) {
        // A position outside tabKeys becomes an empty key, which matches no branch and changes no
        // feed.
        val tabKey = fragment.tabKeys.getOrNull(position) ?: ""

        when (tabKey) {
            "newsfeed" -> {
                fragment.homeViewModel.feedType.value = MainViewModel.FeedType.Newsfeed
                fragment.homeViewModel.onSelectionChanged()
                // Search stays visible only for the newsfeed and qna feeds; benefits and education
                // hide it.
                fragment.binding.btnSearch.visibility = View.VISIBLE

                Analytics.trackEvent(ContextHolder.context, "home_news", null, "Analytics\n Tracked event: home_news")
            }
            "qna" -> {
                fragment.homeViewModel.feedType.value = MainViewModel.FeedType.QnA
                fragment.homeViewModel.onSelectionChanged()
                fragment.binding.btnSearch.visibility = View.VISIBLE

                Analytics.trackEvent(ContextHolder.context, "home_qna", null, "Analytics\n Tracked event: home_qna")
            }
            "benefits" -> {
                fragment.homeViewModel.feedType.value = MainViewModel.FeedType.RxClub
                fragment.homeViewModel.onSelectionChanged()
                fragment.binding.btnSearch.visibility = View.GONE

                Analytics.trackEvent(ContextHolder.context, "home_rxclub", null, "Analytics\n Tracked event: home_rxclub")
            }
            "education" -> {
                fragment.homeViewModel.feedType.value = MainViewModel.FeedType.Education
                fragment.homeViewModel.onSelectionChanged()
                fragment.binding.btnSearch.visibility = View.GONE

                Analytics.trackEvent(ContextHolder.context, "home_education", null, "Analytics\n Tracked event: home_education")
            }
        }

        // Records the last selected position so selectTabFromState can restore it, including for
        // unknown keys.
        if (position != fragment.pendingTabIndex) {
            fragment.pendingTabIndex = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
