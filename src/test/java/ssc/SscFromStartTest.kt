/*
 * Checks the SSC list, details and web view screens on a signed-in app against what SscRepository
 * reads from StubServer. The list test reads the entries through the repository and lays out the
 * list until its rows match them. It then opens a visible, unhearted entry, taps its reaction and
 * checks both the count and the sender card against the record as re-read. The web view test
 * builds the page screen with a URL extra and checks the query string the screen appends before
 * loading it.
 */
package ssc

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.AppCache
import com.normezo.R
import com.normezo.v5.screens.main.ssc.SscDetailsActivity
import com.normezo.v5.screens.main.ssc.SscListActivity
import com.normezo.v5.screens.main.ssc.SscWebViewActivity
import di.DaggerActivityComponent
import kotlinx.coroutines.runBlocking
import language.currentLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.SignedInApp
import start.tap
import stubserver.StubServer

/**
 * The SSC screens from the program's start (nothing in the app opens the list, so the signed-in
 * main screen starts it): the list shows the server's entries, a row opens its details, where the
 * heart goes to the server and the card names the sender; the SSC page loads in its web view.
 */
@RunWith(RobolectricTestRunner::class)
class SscFromStartTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun theListShowsTheServersEntriesAndAHeartOnOneRevealsItsSender() {
        val main = SignedInApp.start()
        // The repository comes from the activity's Dagger component, so the test reads the server
        // through the app's own repository rather than a separate client.
        val server = (main.activityComponent() as DaggerActivityComponent).sscRepository()
        // successPayload!! fails the test if the fetch did not succeed.
        val entries = runBlocking { server.getHearts(null, 15) }.successPayload!!
        val list = Robolectric.buildActivity(SscListActivity::class.java, Intent(main, SscListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        fun titles() = (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_ssc_title)?.text?.toString() }
        SignedInApp.until("the server's entries") {
            // A RecyclerView creates child views only once measured and laid out, so each pass
            // forces a 1080x4000 px layout to bind rows that arrived since. The loop ends when the
            // shown titles equal the server's titles in order, which also needs every entry to fit
            // as a child.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            titles() == entries.map { it.title }
        }
        // Picks an entry that is visible and not yet hearted, so the tap adds exactly one heart.
        // Because the titles matched in order, its index in entries is also its child index.
        val shown = entries.first { it.visibility && it.heart == null }
        tap(rv.getChildAt(entries.indexOf(shown)))
        val details = SignedInApp.open(list, SscDetailsActivity::class.java)
        val count = details.findViewById<TextView>(R.id.reaction_bar)
        // reaction_bar starts at the server's heart count and must read one more after the tap,
        // for example 4 becoming 5.
        SignedInApp.until("the entry's hearts") { count.text.toString() == shown.hearts.toString() }
        tap(details.findViewById<View>(R.id.reaction_setup))
        SignedInApp.until("the heart counted") { count.text.toString() == (shown.hearts + 1).toString() }
        // The card is compared with the entry as re-read after the heart: "From " followed by the
        // sender, prefixed by "★ " when star is true.
        val after = runBlocking { server.getHeart(shown.id) }.successPayload!!
        val from = "From ${after.sender}"
        assertEquals(if (after.star) "★ $from" else from, details.findViewById<TextView>(R.id.ssc_heart_card).text.toString())
    }

    @Test
    fun theSscPageOpensInItsWebViewInTheUsersLanguage() {
        val main = SignedInApp.start()
        // StubServer.start returns the server's base URL, to which the page path is appended. The
        // web view must load that URL with the language, app version and client parameters added.
        val page = StubServer.start() + "ssc/page?id=1"
        val web = Robolectric.buildActivity(SscWebViewActivity::class.java,
            Intent(main, SscWebViewActivity::class.java).putExtra("ExtrasSSC", page)).setup().get()
        // The expected language is the name of currentLanguage for the cached settings, or "en"
        // when that name is null.
        val language = currentLanguage((main.activityComponent() as DaggerActivityComponent).appCache() as AppCache).name ?: "en"
        assertEquals("$page&l=$language&v=9.10.1&c=android", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
