/*
 * Holds the shared start-up for the from-start tests, plus tests of the main screen itself. start
 * sets the country, logs in through LoginSignupActivity's view model, builds RouterActivity and
 * follows the intent it starts to MainActivityV2. next, open and until drive the main looper, and
 * every screen change in the tests is next(from) followed by buildActivity, since Robolectric only
 * records started intents. SignedInAppTest checks the main screen's tabs, its Menu rows, the group
 * chooser and join flow, and one user's home feed, all against StubServer's data.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewOverlay
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.groups3.GroupJoinDialog
import app.groups3.GroupSelectionDialog
import app.login.login
import app.model.enums.TabScreen
import com.normezo.R
import com.normezo.NormeZo
import com.normezo.v5.screens.home.FeedSection
import com.normezo.v5.screens.home.HomeAppBarItem
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.settings.DiscussionRequestsActivity
import com.normezo.v5.screens.register.SelectionDialog
import com.normezo.v5.screens.search.SearchLandingActivity
import com.normezo.view.activity.RouterActivity
import com.peldalix.normezo.entity.http.response.country.Country
import kotlinx.coroutines.runBlocking
import learning.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shell.unreadNotification
import social.rowShowing
import stubserver.StubServer
import java.time.Duration

/**
 * The signed-in app (shared test helper): the stand-in server started, the country [country] cached as
 * onboarding leaves it, the seed account signed in through the login screen's own LoginViewModel
 * (app component's UserRepository and session store), then the launcher started: RouterActivity
 * routes to MainActivityV2, which is built from the started intent and returned.
 */
object SignedInApp {
    fun start(email: String = "demo@normezo.test", password: String = "demo1234", country: String = "Philippines"): MainActivityV2 {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication() as NormeZo
        // The country info is fetched by name with runBlocking and set before any screen is built.
        app.component.getLogger().setCountry(Country(runBlocking { app.component.getLocationRepository().getCountryInfo(country) }))
        val login = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()
        runBlocking { login.loginViewModel.login(email, password) }
        // The login counts as a success only when the view model's user LiveData holds a value.
        checkNotNull(login.loginViewModel.user.value) { "sign-in failed" }
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        // RouterActivity picks its target asynchronously, so next idles until it starts one. The
        // check then fails with the actual component if the router went anywhere other than
        // MainActivityV2.
        val main = next(router)
        check(main.component?.className == MainActivityV2::class.java.name) { "routed to ${main.component}" }
        // The main screen is built from the router's own intent, so whatever that intent carries
        // reaches MainActivityV2.
        return Robolectric.buildActivity(MainActivityV2::class.java, main).setup().get()
    }

    /** Idles the main looper until [from] starts an activity (routing runs through IO and back). */
    fun next(from: Activity): Intent {
        var started: Intent? = null
        // With Duration.ZERO each pass runs only the tasks already due, without moving the
        // looper's clock. nextStartedActivity removes the intent it returns, so each started
        // intent is handed out once.
        until("${from.javaClass.simpleName} starting an activity", Duration.ZERO) { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        // started is set inside the lambda exactly when the loop ends, so the !! cannot fail here.
        return started!!
    }

    /** Builds the screen of type [type] that [from] started, as the system does. */
    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = next(from)
        // Fails with the started component when it is not the expected screen.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (its clock moving by [step]) until [done], for at most 10 s. */
    fun until(what: String, step: Duration = Duration.ofMillis(20), done: () -> Boolean) {
        // Uses a wall-clock deadline of 10 s. With the default 20 ms step, each pass moves the
        // looper's clock 20 ms and sleeps 20 ms, so delayed tasks in the app elapse at about real
        // speed.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(step); Thread.sleep(20)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class SignedInAppTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `a signed-in user is routed to the main screen`() {
        // isFinishing being false shows that MainActivityV2 did not close itself on start.
        assertFalse(SignedInApp.start().isFinishing)
    }

    @Test
    fun `each bottom tab shows its own title`() {
        val nav = SignedInApp.start().binding.bottomNavigation
        assertEquals(listOf("Home", "Connections", "Post", "Updates", "Menu"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
    }

    @Test
    fun `the main screen's tabs and the Menu tab's rows are the ones the fetched remote config names`() {
        val main = SignedInApp.start()
        val nav = main.binding.bottomNavigation
        // Item ids are TabScreen ordinals in this order, which is what lets other tests pick a tab
        // by its ordinal.
        assertEquals(listOf(TabScreen.HOME, TabScreen.CONNECTIONS, TabScreen.POST, TabScreen.UPDATES, TabScreen.MENU).map { it.ordinal },
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        val more = menu(main)
        val rows = listOf(R.id.rl_messages, R.id.rl_groups, R.id.rl_liked_posts, R.id.rl_cpd_history, R.id.rl_saved, R.id.rl_events,
            R.id.rl_pending_discussions, R.id.rl_help_and_support, R.id.rl_settings, R.id.rl_logout)
        // Nine words are expected for ten rows, so rl_pending_discussions must contribute no text
        // for this account.
        assertEquals(listOf("Messages", "Groups", "Liked posts", "CPD history", "Saved", "Events", "Help and support", "Settings", "Log out"),
            rows.flatMap { texts(more.requireView().findViewById<View>(it)) }) // the shown rows, each with its word
        // Help's FAQ opens the page the config names
        tap(more.requireView().findViewById<View>(R.id.rl_help_and_support))
        // The latest dialog must be a SelectionDialog. Its FAQ row is found by the app's own
        // string resource, so the row's wording follows the current locale.
        tap((ShadowDialog.getLatestDialog() as SelectionDialog<*>).findViewById<RecyclerView>(R.id.rv_result)!!
            .rowShowing(main.getString(R.string.settings_helpdialog_text_faq)))
        // The FAQ page arrives as the ExtrasFAQUrl extra of the intent that main started.
        assertEquals("https://normezo.test/faq/", SignedInApp.next(main).getStringExtra("ExtrasFAQUrl"))
    }

    @Test
    fun `a moderator's Menu tab shows Pending discussions, which opens the discussion requests`() {
        val more = menu(SignedInApp.start("mia@normezo.test", "mia12345"))
        val pending = more.requireView().findViewById<View>(R.id.rl_pending_discussions)
        // For this account the row is VISIBLE, unlike on the default account's Menu above.
        assertEquals(View.VISIBLE, pending.visibility)
        tap(pending)
        // open fails unless the tap started DiscussionRequestsActivity; the built screen itself is
        // not inspected.
        SignedInApp.open(more.requireActivity(), DiscussionRequestsActivity::class.java)
    }

    @Test
    fun `Menu's Groups row opens the group chooser, which stays open until a group is picked, and keeps the pick`() {
        val more = menu(SignedInApp.start())
        // Waits until the groups LiveData holds a value before the chooser is opened.
        SignedInApp.until("the groups loaded") { more.groupListViewModel.groups.value != null }
        val chooser = chooser(more)
        assertTrue(chooser.isShowing)
        tap(chooser.findViewById<RecyclerView>(R.id.recycler_view)!!.rowShowing("Hospital Pharmacists Society"))
        // A group the user is in is kept as the chosen one, and the chooser closes.
        assertEquals("Hospital Pharmacists Society", more.appCache.getGroup()?.name)
        assertFalse(chooser.isShowing)
    }

    @Test
    fun `a group joined with its code from Menu's Groups is kept when picked there again`() {
        val more = menu(SignedInApp.start("+639170000001", "ben12345"))
        val society = "Hospital Pharmacists Society"
        // Ben is in no group: picking the society opens its access code sheet, where he joins.
        tap(chooser(more).findViewById<RecyclerView>(R.id.recycler_view)!!.rowShowing(society))
        // Picking a group the user is not in must leave GroupJoinDialog as the latest dialog; the
        // cast fails otherwise.
        val sheet = ShadowDialog.getLatestDialog() as GroupJoinDialog
        type(sheet.findViewById<EditText>(R.id.edit_access_code)!!, "HPS2024")
        tap(sheet.findViewById<View>(R.id.btn_join)!!)
        // Polls the user that getUser(true) returns until its groups include the society.
        SignedInApp.until("the join") { more.appCache.getUser(true)?.groups?.items?.any { it.name == society } == true }
        // The sheet stays open; he closes it and picks the society from the chooser again.
        tap(sheet.findViewById<View>(R.id.btn_cancel)!!)
        // chooser taps the Groups row again and returns the new chooser. This time the pick must
        // be kept, since the account is now a member.
        tap(chooser(more).findViewById<RecyclerView>(R.id.recycler_view)!!.rowShowing(society))
        assertEquals(society, more.appCache.getGroup()?.name)
    }

    @Test
    fun `an Indonesian's Home shows its bar above its sections, the badge of what is unread, the bell opening the updates and the search bar the search`() {
        val main = SignedInApp.start("rudi@normezo.test", "rudi1234", "Indonesia") // his tabs start with home_landing
        // Home is nested: the main screen's primary fragment is a host, and that host's own
        // primary fragment is HomeFragmentV2.
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as HomeFragmentV2
        // bar is a lambda, so each read finds the current row after a refresh rebinds the list.
        val bar = { home.binding.recyclerView.rowShowing("Hello, Rudi") }
        // The badge is drawn on the bell's overlay. ViewOverlay.isEmpty is not public, so it is
        // called by reflection, and a non-empty overlay counts as a badge.
        val badged = { ViewOverlay::class.java.getDeclaredMethod("isEmpty").apply { isAccessible = true }.invoke(bar().findViewById<View>(R.id.ib_notification).overlay) == false }
        val rows = listOf(HomeAppBarItem::class.java, FeedSection::class.java) // the bar, then Indonesia's one section
        // Waits until the adapter holds exactly two items, the bar and then the section, and until
        // the unread count is 0.
        SignedInApp.until("the bar above the sections, nothing unread") { home.adapter.items.map { it.javaClass } == rows && home.notificationViewModel.unreadCount.value == 0 }
        assertFalse(badged())
        // An unread notification on the server, then a pull: one bar above the sections again, with the badge; once read, a pull hides it.
        val unread = unreadNotification(main)
        pull(home.binding.swipeRefresh)
        SignedInApp.until("the badge on the one bar above the sections") { badged() && home.adapter.items.map { it.javaClass } == rows }
        unread["isRead"] = true
        pull(home.binding.swipeRefresh)
        // A pull made after marking the notification read must clear the overlay.
        SignedInApp.until("the badge gone") { !badged() }
        tap(bar().findViewById(R.id.lv_searchBar))
        SignedInApp.open(main, SearchLandingActivity::class.java)
        tap(bar().findViewById(R.id.ib_notification))
        // The bell moves the nav controller within the main screen rather than starting an
        // activity, so its current destination is what gets checked.
        assertEquals(R.id.notification_fragment, main.navController.currentDestination?.id)
    }

    /** The group chooser that Menu's Groups row opens, once it shows. */
    private fun chooser(more: MoreFragment): GroupSelectionDialog {
        // Each call taps the Groups row again, so the caller gets a newly opened chooser.
        tap(more.requireView().findViewById<View>(R.id.rl_groups))
        // Waits for a GroupSelectionDialog that is showing. Any other latest dialog, or none,
        // keeps the loop going.
        SignedInApp.until("the group chooser") { (ShadowDialog.getLatestDialog() as? GroupSelectionDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as GroupSelectionDialog
    }

    /** The main screen's Menu tab, tapped. */
    private fun menu(main: MainActivityV2): MoreFragment {
        // The bottom navigation's item views carry TabScreen ordinals as their view ids. The Menu
        // item is therefore found by its ordinal and tapped with the reachability check.
        tap(main.binding.bottomNavigation.findViewById<View>(TabScreen.MENU.ordinal))
        // Idles so the tab's fragment transaction commits before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
    }
}
