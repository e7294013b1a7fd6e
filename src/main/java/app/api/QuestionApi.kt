/*
 * Declares Retrofit endpoints that page through questions of one type and review a discussion
 * request by id with an ApproveRejectBody.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.request.profile.discussionrequest.ApproveRejectBody
import com.peldalix.normezo.entity.http.response.question.QuestionResponse

interface QuestionApi {
    @GET("question")
    suspend fun getQuestions(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("type") questionType: String
    ): Response<QuestionResponse>

    /**
     * Returns Response<Void>, so only the status code shows whether the review succeeded.
     */
    @PUT("question/{id}/request")
    suspend fun reviewDiscussionRequest(
        @Path("id") id: Int, @Body approveRejectBody: ApproveRejectBody
    ): Response<Void>

}
