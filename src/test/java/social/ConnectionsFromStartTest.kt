/*
 * Covers the Connections tab's three pages (discover, following, followers) and its invite sheet,
 * against the stub server's follow data. Each test stops the server before and after, so it starts
 * from the seed. Pages are reached by selecting the tab in the bottom navigation and setting the
 * view pager's page. Each page's fragment is then waited for with find. Follow and unfollow calls
 * run on a background thread, and the view model's scrollEvent shows when they have completed.
 * rows lays a list out at a fixed size and keys its rows by the name they show.
 */
package social

import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.CloseButtonBinding
import app.model.enums.TabScreen
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import start.tap
import stubserver.StubServer

/**
 * Tests for the Connections tab's pages and its invite sheet, each starting from the seed data.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionsFromStartTest {
    /** Each test starts on the seed data (a server left running by an earlier class may hold its follows). */
    @Before fun fresh() = StubServer.stop()
    /**
     * Stops the server after each test as well, so the next class does not inherit this class's
     * follows.
     */
    @After fun stop() = StubServer.stop()

    /** The rows the list [rv] shows, laid out, by the name each shows. */
    private fun rows(rv: androidx.recyclerview.widget.RecyclerView): Map<String, CloseButtonBinding> {
        // An exact 1080 by 4000 measure and layout, so the list has laid-out children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Children without this binding are dropped. If two rows show the same name, the later row
        // is kept under that key.
        return (0 until rv.childCount).mapNotNull { DataBindingUtil.getBinding<CloseButtonBinding>(rv.getChildAt(it)) }
            .associateBy { it.titleText.text.toString() }
    }

    @Test
    fun discoverListsPeopleAndFollowingOneShowsThemUnderFollowing() {
        val main = SignedInApp.start()
        // The navigation item ids are the TabScreen ordinals.
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        val tab = find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!)
        val discover = find<app.connections2.ConnectionsFragment>(tab)
        // Waits for the discover list to load, so the row below can be found.
        waitFor { discover.adapter.items.isNotEmpty() }
        // On a discover row, the close button is the follow control.
        tap(DataBindingUtil.getBinding<CloseButtonBinding>(discover.binding.shimmerList.rowShowing("Mia Cruz"))!!.closeButton)
        // The follow call runs on IO: the Following page loads its list once, so it is turned to only after the server took the follow.
        waitFor { discover.getViewModel().scrollEvent.value?.second == true }

        // Page 1 is the Following page.
        tab.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(com.normezo.R.id.view_pager).currentItem = 1
        val following = find<app.connections3.ConnectionsFragment>(tab)
        // Waits for the new follow to be listed.
        waitFor { "Mia Cruz" in rows(following.binding.shimmerList) }
        // A follow that was already in the seed must still be listed beside the new one.
        assertTrue("Ana Reyes" in rows(following.binding.shimmerList))
    }

    /** The connections tab, turned to page [index] (0 discover, 1 following, 2 followers). */
    private fun connectionsPage(index: Int): ConnectionsFragmentV2 {
        val main = SignedInApp.start()
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        val tab = find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!)
        // Sets the page directly, without a swipe.
        tab.view!!.findViewById<androidx.viewpager2.widget.ViewPager2>(com.normezo.R.id.view_pager).currentItem = index
        return tab
    }

    @Test
    fun followersListsThePeopleWhoFollowMe() {
        val followers = find<connections.ui.ConnectionsFragment>(connectionsPage(2))
        // Ana and Ben follow the seed user.
        waitFor { rows(followers.binding.shimmerList).isNotEmpty() }
        // Set equality, so an extra follower or a missing one both fail.
        assertEquals(setOf("Ana Reyes", "Ben Santos"), rows(followers.binding.shimmerList).keys)
    }

    @Test
    fun aPullDownTheFollowersListStartsItsRefresh() {
        val followers = find<connections.ui.ConnectionsFragment>(connectionsPage(2))
        waitFor { rows(followers.binding.shimmerList).isNotEmpty() }
        // A finger drawn down the list turns the spinner of its refresh layout (whose end, a view animation
        // Robolectric does not end, tells the refresh listener).
        val pull = followers.binding.refreshLayout.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2000) }
        // Each event has down time and event time 0 and meta state 0, at x = 500.
        fun touch(action: Int, y: Float) = pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        // 28 moves, from 150 to 1500 in steps of 50: a pull of 1400 px from the first touch at
        // 100.
        for (y in 150..1500 step 50) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1500f)
        // isRefreshing is already true when the finger lifts, even though the refresh listener is
        // never told.
        assertTrue(pull.isRefreshing)
    }

    @Test
    fun unfollowingSomeoneUnderFollowingDropsThemOnReload() {
        val following = find<app.connections3.ConnectionsFragment>(connectionsPage(1))
        waitFor { "Ana Reyes" in rows(following.binding.shimmerList) }
        tap(DataBindingUtil.getBinding<CloseButtonBinding>(following.binding.shimmerList.rowShowing("Ana Reyes"))!!.closeButton)
        // After an unfollow the event's second value is false; after a follow it is true.
        waitFor { following.getViewModel().scrollEvent.value?.second == false }
        // A pull to refresh reloads the tab (its refresh listener's call).
        following.getViewModel().loadCurrentTab(true)
        waitFor { "Ana Reyes" !in rows(following.binding.shimmerList) }
    }

    @Test
    fun invitingByEmailSharesTheInviteLinkInAMail() {
        val (main, tab) = inviteTapped()
        val sheet = find<app.connections.ConnectionsInviteSheet>(tab).requireView()
        assertEquals("Invite your colleagues", sheet.findViewById<android.widget.TextView>(com.normezo.R.id.tv_invite_title).text.toString())
        assertEquals("Join me on NormeZo, the community for pharmacy professionals.",
            sheet.findViewById<android.widget.TextView>(com.normezo.R.id.tv_invite_message).text.toString())
        tap(sheet.findViewById(com.normezo.R.id.ib_email))
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does.
        val mail = SignedInApp.next(main).getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        // The mail body must carry the invite link.
        assertTrue(mail.getCharSequenceExtra(android.content.Intent.EXTRA_TEXT).toString().contains("https://invite.example/InviteFriends"))
    }

    @Test
    fun leavingTheAppWithTheInviteSheetOpenClosesTheMainScreenWithoutACrash() {
        val (main, tab) = inviteTapped()
        // Waits until the sheet is added, so the screen ends with the sheet open.
        find<app.connections.ConnectionsInviteSheet>(tab)
        // The user leaves the app (Home), and the system later ends the stopped main screen.
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // Pause, stop, then destroy: the order the system follows for an activity that is left and
        // later ended.
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        instrumentation.callActivityOnDestroy(main)
        // Reaching this assert means destroying the screen with the sheet open threw nothing.
        assertTrue(main.isDestroyed)
    }

    /** The Connections tab of the main screen, its Invite button tapped. */
    private fun inviteTapped(): Pair<com.normezo.v5.screens.home.MainActivityV2, ConnectionsFragmentV2> {
        val main = SignedInApp.start()
        main.binding.bottomNavigation.selectedItemId = TabScreen.CONNECTIONS.ordinal
        val tab = find<ConnectionsFragmentV2>(main.supportFragmentManager.primaryNavigationFragment!!)
        // Opens the invite sheet; callers then wait for it with find.
        tap(tab.view!!.findViewById(com.normezo.R.id.btn_invite))
        return main to tab
    }
}

/** The child fragment of [parent] of type [T], once it is added. */
inline fun <reified T : androidx.fragment.app.Fragment> find(parent: androidx.fragment.app.Fragment): T {
    // Waits until a child fragment of type T has been added.
    waitFor { parent.childFragmentManager.fragments.any { it is T } }
    // If more than one child of type T exists, the first one added is returned.
    return parent.childFragmentManager.fragments.first { it is T } as T
}
