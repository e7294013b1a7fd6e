package app.api

import com.peldalix.normezo.entity.http.request.chat.ChatBody
import com.peldalix.normezo.entity.http.response.chat.ChatResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The messaging endpoints, as the ServiceLocator hands them out (getFollowRepository). The messages
 * themselves live in the Firebase database; the server keeps the conversations (their keys).
 */
interface ChatService {

    /** The one-to-one conversation with the receiver (404 when there is none yet). */
    @GET("chat")
    suspend fun getConversation(@Query("receiverId") receiverId: Int): Response<ChatResponse>

    /** Creates a conversation (type "solo" or "group") with the receivers. */
    @POST("chat")
    suspend fun createChat(@Body body: ChatBody): Response<ChatResponse>
}
