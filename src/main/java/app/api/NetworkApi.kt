/*
 * Declares the Retrofit endpoints for a user's social network: adding, listing, searching and
 * removing connections of a given type, finding users, fetching suggestions and checking
 * followings. Retrofit generates the implementation. Each suspend call sends one HTTP request and
 * returns the raw Response, so callers must check the status and read the body or error body
 * themselves. Transport failures are thrown rather than returned. Several methods share the
 * user/{userId}/network/{connectionType} path and differ only in HTTP verb and query values, so
 * connectionType picks the list being touched.
 */
package app.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.response.social.connections.delete.DeleteConnectionResponse
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.peldalix.normezo.entity.http.response.social.connections.update.UpdateConnectionResponse
import com.peldalix.normezo.entity.http.response.social.following.GetFollowingsResponse
import com.peldalix.normezo.entity.http.response.social.search.user.SearchUserResponse
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse

interface NetworkApi {
    /**
     * POST with no body: the two path segments carry all the input, and Retrofit URL-encodes each
     * value before putting it into the path.
     */
    @POST("user/{userId}/network/{connectionType}")
    suspend fun updateConnection(
        @Path("connectionType") connectionType: String, @Path("userId") userId: Int
    ): Response<UpdateConnectionResponse>

    /**
     * A null country is left out of the query string rather than sent empty; skip and limit page
     * the list, e.g. skip=40, limit=20 asks for rows 41 to 60.
     */
    @GET("user/{userId}/network/{connectionType}")
    suspend fun getConnections(
        @Path("connectionType") connectionType: String, @Path("userId") userId: Int,
        @Query("skip") skip: Int, @Query("limit") limit: Int, @Query("country") country: String?
    ): Response<GetConnectionResponse>

    @DELETE("user/{userId}/network/{connectionType}")
    suspend fun deleteConnection(
        @Path("connectionType") connectionType: String, @Path("userId") userId: Int
    ): Response<DeleteConnectionResponse>


    /**
     * Each topicIds element becomes its own topicIds pair, and an empty list adds none; country is
     * non-null here, so it is always sent, while a null profileOwnerId is left out.
     */
    @GET("user/search")
    suspend fun searchUsers(
        @Query("type") type: String,
        @Query("search") searchTerm: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("country") country: String,
        @Query("profileOwnerId") profileOwnerId: Int?,
        @Query("topicIds") topicIds: List<Int>
    ): Response<SearchUserResponse>

    @GET("network/suggestion")
    suspend fun getSocialSuggestions(
        @Query("skip") skip: Int, @Query("limit") limit: Int,
        @Query("type") type: String, @Query("groupId") groupId: Int,
        @Query("country") country: String?
    ): Response<SocialSuggestionsResponse>


    /**
     * The ids go out as repeated items parameters, e.g. [3, 7] gives ?items=3&items=7.
     */
    @GET("network/following")
    suspend fun getFollowings(@Query("items") ids: List<Int>): Response<GetFollowingsResponse>


    /** The connections of one type whose names match search (the group-chat picker's search). */
    @GET("user/{userId}/network/{connectionType}")
    suspend fun searchConnections(
        @Path("connectionType") connectionType: String, @Path("userId") userId: Int,
        @Query("search") search: String, @Query("skip") skip: Int, @Query("limit") limit: Int,
        @Query("country") country: String?
    ): Response<GetConnectionResponse>

}
