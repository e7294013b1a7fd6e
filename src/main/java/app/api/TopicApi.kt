/*
 * Declares Retrofit endpoints for topics: listing or searching all topics, reading a given user's
 * or the own profile's topics, and updating the own topics in one batch.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.request.topic.TopicBatchBody
import com.peldalix.normezo.entity.http.response.topic.GetTopicResponse
import com.peldalix.normezo.entity.http.response.topic.ProfileMeTopicResponse

interface TopicApi {
    /**
     * Response<Void>: no body is parsed, so success shows only in the status code.
     */
    @POST("profile/me/topics/batch")
    suspend fun updateTopicsBatch(@Body body: TopicBatchBody): Response<Void>

    /**
     * A null searchKeyword is dropped from the query.
     */
    @GET("topics")
    suspend fun getTopics(
        @Query("skip") skip: Int, @Query("limit") limit: Int,
        @Query("searchTerm") searchKeyword: String?
    ): Response<GetTopicResponse>

    @GET("profile/{userId}/topics")
    suspend fun getProfileTopics(
        @Path("userId") userId: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<ProfileMeTopicResponse>

    @GET("profile/me/topics")
    suspend fun getMyTopics(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<ProfileMeTopicResponse>
}
