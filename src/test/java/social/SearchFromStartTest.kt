/*
 * Drives the app's search screens from their entry points (the Connections tab, a group page, the
 * course list, the Home tab) against the stub server, under Robolectric. Each test taps its way to
 * the search landing screen, submits words there and then builds the results screen. Every screen
 * is built from the intent its predecessor started, read with SignedInApp.next, so each screen
 * must have started its successor before the next one is built. Results are checked in the results
 * view model once its value is set, or as rows of the shimmer list. A tap on a row is checked
 * through the component and extras of the intent it starts.
 */
package social

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.model.enums.TabScreen
import com.normezo.R
import com.normezo.v5.screens.main.HomeFragment
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.view.activity.InternalWebviewActivity
import org.robolectric.Shadows.shadowOf
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.v5.screens.search.SearchResultsV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.feed.FeedItem
import com.google.android.material.chip.Chip
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.search.SearchQueryItem
import cpd.model.CpdItem
import learning.openFromMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import start.tap
import start.type
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchFromStartTest {
    /**
     * Runs after every test, whether it passed or failed, so each test begins with the stub server
     * stopped.
     */
    @After fun stop() = StubServer.stop()

    @Test
    fun searchingPeopleFromConnectionsShowsTheMatches() {
        val main = SignedInApp.start()
        // Selects the Connections tab directly, with no tap; the bottom navigation's item ids are
        // TabScreen ordinals.
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        val tab = find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!)
        tap(tab.view!!.findViewById(com.normezo.R.id.btn_search))
        // SignedInApp.next(main) yields the intent the search button's tap started, so the tap
        // must come first.
        val landing = Robolectric.buildActivity(SearchLandingActivity::class.java, SignedInApp.next(main)).setup().get()
        landing.binding.searchBar.listener!!.onSearchSubmitted("Mia")
        val results = Robolectric.buildActivity(SearchResultsV2Activity::class.java, SignedInApp.next(landing)).setup().get()
        // The view model's results stay null until the search answer arrives, so the assertions
        // wait for a value.
        waitFor { results.searchResultsViewModel.results.value != null }
        // The people search for "Mia" finds Mia Cruz only, shown as one row.
        assertEquals(listOf("Mia"), results.searchResultsViewModel.results.value!!.map { (it as com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser).firstName })
        // The adapter holds exactly one item for the one matched person.
        assertEquals(1, results.resultsAdapter.items.size)
    }

    /** The search of the society's page (its search button): the landing screen of a feed search. */
    private fun groupSearch(): SearchLandingActivity {
        // society() opens the group page whose posts the later searches match.
        val page = society()
        tap(page.binding.searchButton)
        // The landing screen is built from the intent the search button started, so its search is
        // scoped to that group's feed.
        return Robolectric.buildActivity(SearchLandingActivity::class.java, SignedInApp.next(page)).setup().get()
    }

    @Test
    fun theLandingScreenOffersTheServersTopicsAndListsTheSearchAmongRecentOnes() {
        val landing = groupSearch()
        // The topic chips are added only after the server's topics load, so the list is empty
        // until then.
        waitFor { landing.binding.chips.childCount > 0 }
        assertEquals(listOf("Pharmacology", "Community pharmacy", "Hospital pharmacy", "Regulatory affairs", "Clinical research"),
            (0 until landing.binding.chips.childCount).map { (landing.binding.chips.getChildAt(it) as Chip).text.toString() })
        landing.binding.searchBar.listener!!.onSearchSubmitted("meeting")
        // Submitting a query records it as the only recent query, one SearchQueryItem holding
        // "meeting".
        assertEquals(listOf("meeting"), landing.searchQueriesAdapter.items.map { (it as SearchQueryItem).query })
    }

    @Test
    fun aGroupsFeedSearchListsItsPostsThatHoldTheWords() {
        val landing = groupSearch()
        landing.binding.searchBar.listener!!.onSearchSubmitted("meeting")
        val results = Robolectric.buildActivity(SearchResultsV2Activity::class.java, SignedInApp.next(landing)).setup().get()
        waitFor { results.searchResultsViewModel.results.value != null }
        assertEquals(listOf("Formulary committee meeting moved to Thursday."),
            results.searchResultsViewModel.results.value!!.map { (it as FeedItem).post.content })
        assertTrue(results.resultsAdapter.items.isNotEmpty())
    }

    @Test
    fun aCpdSearchFromTheCourseListShowsTheMatchingCoursesAndATapOpensOne() {
        val list = openFromMain("swrx://swiperxapp.com/cpd_list_public") as CpdListActivity
        // On this screen the back button leads to search: the intent it starts builds the landing
        // screen.
        tap(list.binding.backButton)
        val landing = Robolectric.buildActivity(SearchLandingActivity::class.java, SignedInApp.next(list)).setup().get()
        landing.binding.searchBar.listener!!.onSearchSubmitted("hypertension")
        val results = Robolectric.buildActivity(SearchResultsV2Activity::class.java, SignedInApp.next(landing)).setup().get()
        waitFor { results.searchResultsViewModel.results.value != null }
        assertEquals(listOf("Counselling on hypertension medicines"),
            results.searchResultsViewModel.results.value!!.map { (it as CpdItem).title })
        // A tap opens the course's page in the app's web view.
        shadowOf(results.packageManager).setSystemFeature("android.software.webview", true)
        tap(results.binding.shimmerList.rowShowing("Counselling on hypertension medicines"))
        val page = SignedInApp.next(results)
        assertEquals(InternalWebviewActivity::class.java.name, page.component?.className)
        // The course's page address reaches the web view screen as its "url" extra.
        assertEquals("https://cpd.example/modules/2", page.getStringExtra("url"))
    }

    @Test
    fun aPostOpensFromItsCommentButtonOnAGroupPageAndFromTheGroupsSearchResults() {
        val page = society()
        // The comment button is looked up inside the row that shows the post, so the tap opens
        // that post.
        tap(page.binding.postList.rowShowing("Group rules: no patient names or photos in posts.").findViewById(R.id.llComment))
        assertEquals(PostActivity::class.java.name, SignedInApp.next(page).component?.className)
        // The same page is still running after the comment tap, so its search button can start the
        // landing screen.
        tap(page.binding.searchButton)
        val landing = Robolectric.buildActivity(SearchLandingActivity::class.java, SignedInApp.next(page)).setup().get()
        landing.binding.searchBar.listener!!.onSearchSubmitted("meeting")
        val results = Robolectric.buildActivity(SearchResultsV2Activity::class.java, SignedInApp.next(landing)).setup().get()
        tap(results.binding.shimmerList.rowShowing("Formulary committee meeting moved to Thursday."))
        val post = SignedInApp.next(results)
        assertEquals(PostActivity::class.java.name, post.component?.className)
        // The post id of the single result must travel as the "ExtrasID" extra; the default 0 is
        // what is read if that extra is absent.
        assertEquals((results.searchResultsViewModel.results.value!!.single() as FeedItem).post.postId, post.getIntExtra("ExtrasID", 0))
    }

    @Test
    fun theHomeTabsSearchButtonOpensTheNewsfeedSearch() {
        val main = SignedInApp.start() // the home tab first, on its newsfeed page
        val home = find<HomeFragment>(main.supportFragmentManager.primaryNavigationFragment!!)
        // Waits until the home fragment has laid out its tabs, so its search button belongs to a
        // settled screen.
        waitFor { home.binding.tabLayout.tabCount > 0 }
        tap(home.requireView().findViewById(R.id.btn_search))
        val landing = SignedInApp.open(main, SearchLandingActivity::class.java)
        // The hint names the feed being searched, which shows that the Home tab opened the
        // newsfeed search.
        assertEquals("Search NormeZo Newsfeed", landing.findViewById<EditText>(R.id.et_search).hint.toString())
        val label = landing.findViewById<TextView>(R.id.tv_context_label)
        assertEquals("in News", label.text.toString())
        // The context shows until words are typed.
        assertTrue(label.isShown)
        type(landing.findViewById(R.id.et_search), "Welcome")
        // Typing "Welcome" hides the context label that was shown a moment before.
        assertFalse(label.isShown)
    }

    @Test
    fun wordsTypedInTheNewsfeedSearchFindAPostThatATapOpens() {
        val main = SignedInApp.start()
        val home = find<HomeFragment>(main.supportFragmentManager.primaryNavigationFragment!!)
        waitFor { home.binding.tabLayout.tabCount > 0 }
        tap(home.requireView().findViewById(R.id.btn_search))
        val landing = SignedInApp.open(main, SearchLandingActivity::class.java)
        // The words typed in the bar, then the keyboard's search key.
        val field = landing.findViewById<EditText>(R.id.et_search)
        type(field, "Welcome")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = SignedInApp.open(landing, SearchResultsV2Activity::class.java)
        // The tap only starts the post's screen; the intent it started is read after the banner
        // check.
        tap(results.binding.shimmerList.rowShowing("Welcome to the community!"))
        // The banner above the results: their count, then the searched context.
        assertTrue(java.util.Collections.indexOfSubList(learning.texts(results), listOf("1", "result in", "News")) >= 0)
        val post = SignedInApp.next(results)
        assertEquals(PostActivity::class.java.name, post.component?.className)
    }
}
