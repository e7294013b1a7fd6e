/*
 * Runs the chat repository's lookup, then create, then lookup for user 2. The first lookup fails
 * with GetChatConversationNotFound, and the second returns the key that createConversation
 * produced, so the server kept the conversation.
 */
package app.profile.messages

import app.api.ChatService
import app.profile.ProfileTestSession
import app.repository.ChatRepository
import app.validation.errors.ErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starting a chat with a user as ChatActivity does: no conversation yet, then one that is found again. */
@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {

    @Test
    fun conversationStartedWithAUserIsFoundAgain() {
        val session = ProfileTestSession()
        val chats = ChatRepository(session.api.create(ChatService::class.java))
        assertEquals(ErrorCode.GetChatConversationNotFound, runBlocking { chats.getConversationId(2) }.error?.code)

        // data is null when the call fails, so assertNotNull stops a failed create before the keys
        // are compared.
        val key = runBlocking { chats.createConversation(2) }.data
        assertNotNull(key)
        assertEquals(key, runBlocking { chats.getConversationId(2) }.data)
    }
}
