package social

import app.model.enums.TabScreen
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchFromStartTest {
    @After fun stop() = StubServer.stop()

    @Test
    fun searchingPeopleFromConnectionsShowsTheMatches() {
        val main = SignedInApp.start()
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        val tab = find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!)
        tab.view!!.findViewById<android.view.View>(com.normezo.R.id.btn_search).performClick()
        val landing = Robolectric.buildActivity(SearchLandingActivity::class.java, SignedInApp.next(main)).setup().get()
        landing.binding.searchBar.listener!!.onSearchSubmitted("Mia")
        val results = Robolectric.buildActivity(SearchResultsV2Activity::class.java, SignedInApp.next(landing)).setup().get()
        waitFor { results.searchResultsViewModel.results.value != null }
        // The people search for "Mia" finds Mia Cruz only, shown as one row.
        assertEquals(listOf("Mia"), results.searchResultsViewModel.results.value!!.map { (it as com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser).firstName })
        assertEquals(1, results.resultsAdapter.items.size)
    }
}
