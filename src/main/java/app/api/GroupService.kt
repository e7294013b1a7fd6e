/*
 * Declares group endpoints for listing, searching, reading, joining, verifying, listing members
 * and leaving. Paths mix plural groups and singular group segments, so each method must keep the
 * exact path its endpoint uses. All results are wrapped in Response.
 */
package app.api

import com.peldalix.normezo.entity.http.request.group.join.JoinGroupRequest
import com.peldalix.normezo.entity.http.request.group.verify.GroupVerifyRequest
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse
import com.peldalix.normezo.entity.http.response.groups.GetGroupsResponse
import com.peldalix.normezo.entity.http.response.groups.JoinGroupResponse
import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface GroupService {
    @POST("groups/{groupId}/join")
    suspend fun joinGroup(
        @Path("groupId") groupId: Int,
        @Body body: JoinGroupRequest
    ): Response<JoinGroupResponse>

    /**
     * canJoin, privacy and accessCode are left out of the query string when null, while the
     * remaining filters are always sent.
     */
    @GET("groups")
    suspend fun getGroups(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("canJoin") canJoin: Boolean?,
        @Query("country") country: String,
        @Query("query") query: String,
        @Query("privacy") privacy: String?,
        @Query("sort") sort: String,
        @Query("accessCode") accessCode: String?
    ): Response<GetGroupsResponse>

    @GET("profile/me/groups")
    suspend fun getMyGroups(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String
    ): Response<GetGroupsResponse>

    /**
     * A null canJoin leaves only the country filter in the query.
     */
    @GET("group")
    suspend fun getAvailableGroups(
        @Query("canJoin") canJoin: Boolean?,
        @Query("country") country: String
    ): Response<GetGroupsResponse>

    @GET("groups/{groupId}")
    suspend fun getGroup(
        @Path("groupId") groupId: Int,
    ): Response<GroupResponseV2>

    /**
     * The group id sits in the path while skip and limit page the member list, e.g. skip 20 and
     * limit 10 append skip=20&limit=10.
     */
    @GET("group/{groupId}/user")
    suspend fun getGroupMembers(
        @Path("groupId") groupId: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<GetGroupMembersResponse>

    @POST("group/verify")
    suspend fun verifyGroup(
        @Body request: GroupVerifyRequest
    ): Response<JoinGroupVerifyCodeResponse>

    /**
     * Both the group and the user are query parameters rather than path segments, and the Void
     * response gives only the status.
     */
    @DELETE("groups/member")
    suspend fun leaveGroup(
        @Query("groupId") groupId: Int,
        @Query("userId") userId: Int
    ): Response<Void>
}
