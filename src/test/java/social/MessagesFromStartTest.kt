/*
 * Drives the messages flow from the Menu tab: menu gives that tab's fragment with the active
 * network marked as having internet, picker opens Messages and its new-message button to reach the
 * people picker, and newChat picks one followed person and confirms to reach the chat screen. Each
 * screen is built from the intent its caller started, and rows are found by their text with row.
 * Stopping the stub server both before and after each test means every test begins from a stopped
 * server, whatever ran earlier.
 */
package social

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import app.model.enums.TabScreen
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.messages.ChatActivity
import com.normezo.v5.screens.main.others.profile.messages.CreateGroupChatActivity
import com.normezo.v5.screens.main.others.profile.messages.MessagesActivity
import kotlinx.coroutines.runBlocking
import learning.texts
import newsfeed.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.SignedInApp
import start.SignedInApp.open
import start.SignedInApp.until
import start.tap
import start.type
import stubserver.StubServer

/** Messages from the main screen's Menu tab: a new chat with a person picked, and a message sent in it. */
@RunWith(RobolectricTestRunner::class)
class MessagesFromStartTest {
    @Before fun fresh() = StubServer.stop()
    @After fun stop() = StubServer.stop()

    @Test
    fun `picking one person makes a chat with them`() {
        val (_, chat) = newChat()
        val key = chat.intent.getStringExtra("conversation_id")
        // The id the chat screen was started with must equal the one the repository gives for user
        // 2, the person picked.
        assertEquals(key, runBlocking { chat.chatRepository.getConversationId(2) }.data)
        // Rules out both ids being null or empty while the equality above still holds.
        assertEquals(true, key?.isNotEmpty())
    }

    @Test
    fun `a message sent in a new chat shows in the chat and, as the last message, in the messages list`() {
        val (messages, chat) = newChat()
        type(chat.findViewById(R.id.etMessage), "See you at the seminar")
        tap(chat.findViewById(R.id.ivSend))
        row(chat, "See you at the seminar")
        // The last message and the person's name must sit in the same row of the list.
        row(messages, "See you at the seminar").also { assertEquals(row(messages, "Ana Reyes"), it) }
    }

    @Test
    fun `the messages list kept for offline use goes with the user who logs out`() {
        val main = SignedInApp.start()
        val (messages, chat) = newChat(main)
        type(chat.findViewById(R.id.etMessage), "See you at the seminar")
        tap(chat.findViewById(R.id.ivSend))
        row(messages, "See you at the seminar")
        // Called through the instrumentation so the activity's own onPause runs while it stays
        // open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(messages) // leaving the list keeps it for offline use
        val cache = messages.appCacheRepository
        assertEquals(true, cache.getMessageCache().items.isNotEmpty())
        tap(menu(main).requireView().findViewById<View>(R.id.rl_logout))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)) // yes, log out
        // Logging out ends asynchronously; the signed-in user being cleared from the cache marks
        // its end.
        until("the log-out") { cache.getUser(true) == null }
        assertEquals(0, cache.getMessageCache().items.size) // the next user who signs in does not see them offline
    }

    @Test
    fun `two people picked and the title left empty make a group chat, with its members button`() {
        val main = SignedInApp.start()
        // A second follow is inserted into the stub data so the picker lists two people.
        StubServer.insert("follows", mapOf("followerId" to main.appCache.getUser(true)!!.id, "followeeId" to 4)) // Mia Cruz too
        val (_, pick) = picker(main)
        tap(row(pick, "Ana Reyes"))
        tap(row(pick, "Mia Cruz"))
        tap(pick.findViewById(R.id.fabConfirm))
        // Idling lets the title dialog show before it is read as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)) // OK, no title typed
        // Confirming with no title creates the group chat; the picker finishes once the chat is
        // started.
        until("the chat") { pick.isFinishing }
        val chat = open(pick, ChatActivity::class.java)
        // The options button is visible on the group chat screen.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.ivOptions).visibility)
    }

    /** The main screen's Menu tab, on a device with a network. */
    private fun menu(main: MainActivityV2): MoreFragment {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java) // a network with internet
        // The capability is set on the active network's shadow, which is what the Menu tab reads
        // as being online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Setting selectedItemId navigates as a tap would; the idle that follows lets that
        // navigation run.
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        // The Menu fragment sits two levels down: the activity's nav host, then that host's own
        // primary navigation fragment.
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
    }

    /** Menu tab, Messages, the new-message button: the people picker. */
    private fun picker(main: MainActivityV2): Pair<MessagesActivity, CreateGroupChatActivity> {
        // The assertion checks that the tapped row's only text is Messages before it is tapped.
        tap(menu(main).requireView().findViewById<View>(R.id.rl_messages).also { assertEquals(listOf("Messages"), texts(it)) })
        val messages = open(main, MessagesActivity::class.java)
        tap(messages.findViewById(R.id.fabNewMessage))
        return messages to open(messages, CreateGroupChatActivity::class.java)
    }

    /** Menu tab, Messages, the new-message button, Ana (whom the seed user follows) picked and confirmed: the chat screen. */
    private fun newChat(main: MainActivityV2 = SignedInApp.start()): Pair<MessagesActivity, ChatActivity> {
        val (messages, pick) = picker(main)
        tap(row(pick, "Ana Reyes"))
        tap(pick.findViewById(R.id.fabConfirm))
        // The picker finishes once the chat has been created and started.
        until("the chat") { pick.isFinishing }
        return messages to open(pick, ChatActivity::class.java)
    }
}
