/*
 * Declares one POST that sends a feedback body to support/request and returns the parsed reply
 * inside a Response.
 */
package app.api

import com.peldalix.normezo.entity.http.request.feedback.FeedackRequestBody
import com.peldalix.normezo.entity.http.response.support.FeedbackResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {
    @POST("support/request")
    suspend fun submitFeedback(@Body body: FeedackRequestBody): Response<FeedbackResponse>
}
