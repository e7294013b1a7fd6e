/*
 * Reacts to page changes of the home pager by mapping the selected position back to its key
 * through the fragment's tabKeys list. For the four known keys, it switches the shared view
 * model's feed type, refreshes sub-tab visibility, shows or hides the image button and logs an
 * analytics event. Any other key only updates the remembered position. Scroll callbacks are left
 * empty.
 */
package app.main

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.util.ContextHolder
import com.normezo.v5.screens.main.HomeFragment

class HomeTabPageChangeListener(private val fragment: HomeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    @SuppressLint("FragmentBackPressedCallback")
    override fun onPageSelected(position: Int) {
        // A position outside the list yields the empty key, which matches no branch below.
        val tabKey = fragment.tabKeys.getOrNull(position) ?: ""

        when (tabKey) {
            "newsfeed" -> {
                fragment.mainActivityViewModel.selectFeedType(MainViewModel.FeedType.Newsfeed)
                fragment.mainActivityViewModel.updateSubTabsVisibility()
                fragment.binding.imageButton.visibility = View.VISIBLE

                Analytics.trackEvent("home_news")
            }
            "qna" -> {
                fragment.mainActivityViewModel.selectFeedType(MainViewModel.FeedType.QnA)
                fragment.mainActivityViewModel.updateSubTabsVisibility()
                fragment.binding.imageButton.visibility = View.VISIBLE

                Analytics.trackEvent("home_qna")
            }
            "benefits" -> {
                fragment.mainActivityViewModel.selectFeedType(MainViewModel.FeedType.RxClub)
                fragment.mainActivityViewModel.updateSubTabsVisibility()
                // The image button stays visible on the news and Q&A pages and is gone on the
                // benefits and education pages.
                fragment.binding.imageButton.visibility = View.GONE

                Analytics.trackEvent("home_rxclub")
            }
            "education" -> {
                fragment.mainActivityViewModel.selectFeedType(MainViewModel.FeedType.Education)
                fragment.mainActivityViewModel.updateSubTabsVisibility()
                fragment.binding.imageButton.visibility = View.GONE

                Analytics.trackEvent("home_education")
            }
        }

        // Runs for every selection, including keys with no branch, so pendingTabIndex always ends
        // equal to the shown page.
        if (position != fragment.pendingTabIndex) {
            fragment.pendingTabIndex = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
