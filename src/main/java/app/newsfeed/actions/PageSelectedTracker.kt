/*
 * Turns each settled ViewPager2 page into one Analytics event named from the tab key at that
 * position. getOrNull makes a position outside the list return early, the same as an unlisted key.
 */
package app.newsfeed.actions

import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics

/**
 * Tracks which home tab is shown, by the tab's key: the same events the home tabs have always
 * sent (home_news, home_qna, home_rxclub, home_education); other keys send none.
 */
class PageSelectedTracker(private val tabs: List<String>) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val event = when (tabs.getOrNull(position)) {
            "newsfeed" -> "home_news"
            "qna" -> "home_qna"
            "benefits" -> "home_rxclub"
            "education" -> "home_education"
            else -> return
        }
        Analytics.Events.trackEvent(event)
    }
}
