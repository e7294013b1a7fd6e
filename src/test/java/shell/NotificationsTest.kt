/*
 * Covers the Updates tab's list, its unread badge and "Read all" against the server's notification
 * records. Each test starts a signed-in main screen and opens the tab through updates, which waits
 * until the tab's adapter has items. Server state is changed by unreadNotification, which inserts
 * an unread record. Deliveries are simulated by push, which runs the push service. The unread
 * helper reads the server's unread count through the app's own repository; badges and row states
 * are compared against it. Loads run off the main thread, so every check polls with
 * SignedInApp.until.
 */
package shell

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileItemBinding
import app.model.enums.TabScreen
import com.normezo.R
import com.normezo.data.service.PushMessagingService
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.notification.NotificationsFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import social.laidOut
import social.rowAt
import social.rowShowing
import social.shows
import start.SignedInApp
import start.tap
import stubserver.StubServer

/** The Updates tab lists the signed-in user's activities that the server holds (seed: Ana and a mobile member follow the demo user). */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the updates tab shows the server's notifications`() {
        // Each row's nameText holds the whole sentence, for example a name followed by "started
        // following you."
        val rows = rows(updates(SignedInApp.start())).map { DataBindingUtil.getBinding<ProfileItemBinding>(it)!!.nameText.text.toString() }
        // The row texts are the failure message, so a failure shows what the tab listed instead.
        assertTrue(rows.toString(), rows.any { it.endsWith("started following you.") })
    }

    @Test
    fun `read all marks every notification read on the server and the badge follows`() {
        val main = SignedInApp.start()
        // A lambda so each call reads the badge afresh; getBadge gives null once the navigation
        // has no badge for that item.
        val badge = { main.binding.bottomNavigation.getBadge(TabScreen.UPDATES.ordinal) }
        val readAll = updates(main).requireView().findViewById<TextView>(R.id.tv_notif_read_all)
        // 2 is the seed's unread count for this account: the two follows named in the class
        // comment.
        SignedInApp.until("the unread badge") { badge()?.number == 2 }
        assertEquals(main.getString(R.string.shell_read_all), readAll.text.toString())
        tap(readAll)
        // Once nothing is unread, the badge is removed, not shown as zero.
        SignedInApp.until("the badge gone") { badge() == null }
        // The server's own count must also be zero, not just the badge.
        assertEquals(0, unread(main))
    }

    @Test
    fun `read all draws every row read, also the rows below the screen once scrolled to`() {
        val main = SignedInApp.start()
        // Eight more unread notifications than the seed's: more rows than the screen shows.
        repeat(8) { unreadNotification(main) }
        val tab = updates(main)
        val list = tab.binding.list
        // At least 10: the seed's 2 plus the 8 inserted above.
        SignedInApp.until("the ten rows") { list.adapter!!.itemCount >= 10 }
        // A row's background is white once read (list_row_selector), light teal while unread (list_row_selector_unread).
        val drawn = { i: Int -> (list.rowAt(i)!!.background.current as GradientDrawable).color!!.defaultColor }
        for (i in 0 until 8) assertEquals("unread row $i", 0xFFE0F2F1.toInt(), drawn(i)) // the newest eight, before "Read all"
        tap(tab.requireView().findViewById(R.id.tv_notif_read_all))
        SignedInApp.until("all read on the server") { unread(main) == 0 }
        // This proves some rows are still off screen, so the loop below also checks rows that are
        // drawn only after scrolling.
        assertTrue(list.childCount < list.adapter!!.itemCount)
        // Every index up to itemCount, including rows past the screen, must be drawn with the
        // white read background.
        for (i in 0 until list.adapter!!.itemCount) assertEquals("row $i", main.getColor(R.color.white), drawn(i))
    }

    @Test
    fun `a row's tap opens the post it names and marks it read on the server`() {
        // Signs in as the account that owns the commented post, instead of the default account.
        val main = SignedInApp.start("ana@normezo.test", "ana12345") // the seed has Dana comment on Ana's welcome post
        val tab = updates(main)
        // Taken before the tap, so the later check can require exactly one fewer unread.
        val before = unread(main)!!
        tap(tab.binding.list.rowShowing("commented on your post"))
        val post = SignedInApp.open(main, PostActivity::class.java).binding.recyclerView
        SignedInApp.until("the post") { laidOut(post).shows("Welcome to the community!") }
        // Exactly one fewer: the tapped notification alone is marked read.
        SignedInApp.until("the notification read on the server") { unread(main) == before - 1 }
    }

    @Test
    fun `a push message loads the updates tab again`() {
        val main = SignedInApp.start()
        val tab = updates(main)
        push(main)
        // The tab was opened before the push, so the new sentence can only appear if the push
        // makes the tab load again.
        SignedInApp.until("the pushed notification") { rows(tab).any { DataBindingUtil.getBinding<ProfileItemBinding>(it)!!.nameText.text.toString() == "Ana commented on your post." } }
    }

    @Test
    fun `a push brings the server's unread count to the updates badge`() {
        val main = SignedInApp.start()
        val badge = { main.binding.bottomNavigation.getBadge(TabScreen.UPDATES.ordinal)?.number }
        // Waits for the first badge, so each round below compares against a badge that has already
        // loaded.
        SignedInApp.until("the unread badge") { badge() != null }
        // Two rounds, so the badge must follow a second rise in the count, not only the first.
        repeat(2) {
            push(main)
            // Compared with the live server count on each round, for example 3 after the first
            // push and 4 after the second if the seed's 2 are still unread.
            SignedInApp.until("the badge of the server's unread count") { badge() == unread(main) }
        }
    }

    /** The server gets an unread notification for the signed-in user, and its push is delivered as the app receives one. */
    private fun push(main: MainActivityV2) {
        unreadNotification(main)
        // The service is run with only the messaging event action and no message extras, as start
        // id 1. The test relies on the delivery itself to trigger the reload.
        Robolectric.buildService(PushMessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1)
    }

    /** The Updates tab, picked on the bottom navigation, once it lists the server's notifications. */
    private fun updates(main: MainActivityV2): NotificationsFragment {
        // The navigation's item ids are the TabScreen ordinals, so the Updates item is found by
        // its ordinal.
        tap(main.binding.bottomNavigation.findViewById(TabScreen.UPDATES.ordinal))
        // The tab is a child of the primary navigation fragment, not of the activity's fragment
        // manager.
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        var tab: NotificationsFragment? = null
        // The lambda assigns tab as a side effect, because until takes only a Boolean predicate.
        SignedInApp.until("the updates tab") { tab = host.childFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull(); tab != null }
        SignedInApp.until("its rows") { tab!!.notificationAdapter.itemCount > 0 }
        return tab!!
    }

    /** The tab's rows as laid out on a phone's screen. */
    private fun rows(tab: NotificationsFragment): List<View> {
        val list = laidOut(tab.binding.list)
        // Children without a ProfileItemBinding are left out, so only notification rows are
        // returned.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { DataBindingUtil.getBinding<ProfileItemBinding>(it) != null }
    }

    /**
     * Blocks the test thread on the repository call for the first page of 30. The result is null
     * when the call has no success payload, or when its meta or count is missing.
     */
    private fun unread(main: MainActivityV2) = runBlocking { main.userRepository.getNotifications(30, null) }.successPayload?.meta?.unreadCount
}

/** The server gets an unread notification for the signed-in user (shared test helper), returned as the server keeps it. */
fun unreadNotification(main: MainActivityV2) = StubServer.insert("activities", mapOf("userId" to main.appCache.getUser(true)!!.id,
    "createdAt" to java.time.Instant.now().toString(), "isRead" to false, "message" to "Ana commented on your post."))
