/*
 * Calls ChatService and passes every ApiResult through the private result function, so each screen
 * receives an AppResult holding a ChatResponse or an AppError. getConversationId and
 * createConversation reuse the ChatResponse calls and keep only its conversationKey, copying the
 * error unchanged.
 */
package app.repository

import app.api.ChatService
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.chat.ChatBody
import com.peldalix.normezo.entity.http.response.chat.ChatResponse
import http.result.ApiResult
import http.result.safeApiCall
import java.net.HttpURLConnection

/**
 * The conversations of the messaging screens (ChatActivity, CreateGroupChatActivity): their keys
 * come from the server, the messages are written to the Firebase database under those keys.
 */
class ChatRepository(private val service: ChatService) {

    /** The one-to-one conversation with the receiver; an error when there is none yet. */
    suspend fun getConversations(receiverId: Int): AppResult<ChatResponse> =
        result(safeApiCall { service.getConversation(receiverId) }, ErrorCode.GetChatError, "Can't find a conversation with user = $receiverId")

    /** The key of the one-to-one conversation with the user; an error when there is none yet. */
    suspend fun getConversationId(userId: Int): AppResult<String> {
        // The key and the error are copied as they are, so a missing conversation still reports
        // GetChatConversationNotFound from the 404 branch.
        val response = getConversations(userId)
        return AppResult(response.data?.conversationKey, response.error)
    }

    /** Creates a conversation (ChatBody's type "solo" or "group"). */
    suspend fun createChat(body: ChatBody): AppResult<ChatResponse> =
        result(safeApiCall { service.createChat(body) }, ErrorCode.PostChatError, "Can't create the conversation")

    /** Creates the one-to-one conversation with the user; its key. */
    suspend fun createConversation(userId: Int): AppResult<String> {
        // A solo chat with an empty title and this user as the only receiver.
        val response = createChat(ChatBody(type = "solo", title = "", receiverIds = listOf(userId)))
        return AppResult(response.data?.conversationKey, response.error)
    }

    /**
     * 401 and 404 get fixed codes whichever call ran, while other HTTP errors use the caller's
     * code and message and attach the response. Example: a 404 from createChat reports
     * GetChatConversationNotFound with the message "Can't create the conversation".
     */
    private fun result(response: ApiResult<ChatResponse?>, code: ErrorCode, message: String): AppResult<ChatResponse> =
        when (response) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> when (response.statusCode) {
                // Session expiry reports the same code and message as CpdModuleRepository's call.
                HttpURLConnection.HTTP_UNAUTHORIZED -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                HttpURLConnection.HTTP_NOT_FOUND -> AppResult(error = AppError(ErrorCode.GetChatConversationNotFound, message))
                else -> AppResult(error = AppError(code, message, listOf(response)))
            }
            is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}"))
            is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
        }
}
