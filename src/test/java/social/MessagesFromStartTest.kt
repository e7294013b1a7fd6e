package social

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.model.enums.TabScreen
import com.normezo.R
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
        assertEquals(key, runBlocking { chat.chatRepository.getConversationId(2) }.data)
        assertEquals(true, key?.isNotEmpty())
    }

    @Test
    fun `a message sent in a new chat shows in the chat and, as the last message, in the messages list`() {
        val (messages, chat) = newChat()
        type(chat.findViewById(R.id.etMessage), "See you at the seminar")
        tap(chat.findViewById(R.id.ivSend))
        row(chat, "See you at the seminar")
        row(messages, "See you at the seminar").also { assertEquals(row(messages, "Ana Reyes"), it) }
    }

    /** Menu tab, Messages, the new-message button, Ana (whom the seed user follows) picked and confirmed: the chat screen. */
    private fun newChat(): Pair<MessagesActivity, ChatActivity> {
        val main = SignedInApp.start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java) // a network with internet
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        main.binding.bottomNavigation.selectedItemId = TabScreen.MENU.ordinal
        shadowOf(Looper.getMainLooper()).idle()
        val more = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as MoreFragment
        tap(more.requireView().findViewById<View>(R.id.rl_messages).also { assertEquals(listOf("Messages"), texts(it)) })
        val messages = open(main, MessagesActivity::class.java)
        tap(messages.findViewById(R.id.fabNewMessage))
        val pick = open(messages, CreateGroupChatActivity::class.java)
        tap(row(pick, "Ana Reyes"))
        tap(pick.findViewById(R.id.fabConfirm))
        until("the chat") { pick.isFinishing }
        return messages to open(pick, ChatActivity::class.java)
    }
}
