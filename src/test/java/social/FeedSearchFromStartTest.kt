/*
 * Drives the older search flow from a started, signed-in main screen. The search activity is built
 * with the news-feed screen type, text is typed through its search bar listener, and the results
 * activity is built from the intent taken after that typing. searchWelcome returns both screens
 * only once the results' feed has loaded, so each test starts from loaded results.
 */
package social

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import app.model.enums.HomeScreenType
import com.normezo.v5.screens.search.SearchActivity
import com.normezo.v5.screens.search.SearchResultsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.SignedInApp
import start.tap
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedSearchFromStartTest {
    @After fun stop() = StubServer.stop()

    @Test
    fun theOlderSearchScreenOpensTheFeedResultsOfTheTypedWords() {
        val (search, results) = searchWelcome()
        assertTrue("Welcome to the community! Share what you are working on." in results.newsfeedVM.feedItemsView.value!!.map { it.post.content })
        // The typed query is also recorded as the only recent query.
        assertEquals(listOf("Welcome"), search.viewModel.recentQueries.value)
    }

    @Test
    fun theFilterPanelOfTheResultsClosesWithItsCloseButtonAndLeavesTheResultsInPlace() {
        val (_, results) = searchWelcome()
        val drawer = results.binding.drawerLayout
        // A second of frames: Robolectric draws none, so the drawer's slide is stepped as each frame's draw does.
        val frames = { repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() } }
        tap(results.binding.filterButton)
        frames() // the panel slides in
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
        tap(results.binding.imageViewCloseDrawer)
        frames() // and out again
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
        // Once closed, the drawer layout itself keeps no leftover horizontal offset from the
        // slide.
        assertEquals(0f, drawer.translationX)
    }

    /** The older search screen, as the older main screen's search button opens it, with "Welcome" typed: it and its feed results. */
    private fun searchWelcome(): Pair<SearchActivity, SearchResultsActivity> {
        val main = SignedInApp.start()
        val search = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(main, SearchActivity::class.java).putExtra("ExtrasType", HomeScreenType.NewsFeed.value)).setup().get()
        search.binding.searchBar.listener!!.onSearchTextChanged("Welcome")
        // The results screen is built from the intent taken with SignedInApp.next(search), so it
        // starts with whatever extras the search screen put in.
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, SignedInApp.next(search)).setup().get()
        // The wait ends when the results' feed view model has posted its items, so callers can
        // read the list straight away.
        waitFor { results.newsfeedVM.feedItemsView.value != null }
        return search to results
    }
}
