package social

import android.content.Intent
import app.model.enums.HomeScreenType
import com.normezo.v5.screens.search.SearchActivity
import com.normezo.v5.screens.search.SearchResultsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedSearchFromStartTest {
    @After fun stop() = StubServer.stop()

    @Test
    fun theOlderSearchScreenOpensTheFeedResultsOfTheTypedWords() {
        val main = SignedInApp.start()
        // As the older main screen's search button opens it.
        val search = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(main, SearchActivity::class.java).putExtra("ExtrasType", HomeScreenType.NewsFeed.value)).setup().get()
        search.binding.searchBar.listener!!.onSearchTextChanged("Welcome")
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, SignedInApp.next(search)).setup().get()
        waitFor { results.newsfeedVM.feedItemsView.value != null }
        assertTrue("Welcome to the community! Share what you are working on." in results.newsfeedVM.feedItemsView.value!!.map { it.post.content })
        assertEquals(listOf("Welcome"), search.viewModel.recentQueries.value)
    }
}
