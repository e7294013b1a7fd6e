/*
 * Declares the Retrofit endpoints for organizations: searching them at registration, fetching
 * suggestions and listings, and adding or removing them on the own profile. Both additions and
 * removals act on profile/me paths and take batch bodies, so one request changes several entries
 * at once. Each call returns the raw Response for the caller to check.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBatchBody
import com.peldalix.normezo.entity.http.request.organization.DeleteOrganizationBatchBody
import com.peldalix.normezo.entity.http.response.organization.GetOrganizationsResponse
import com.peldalix.normezo.entity.http.response.organization.GetUserOrganizationsResponse
import com.peldalix.normezo.entity.http.response.organization.OrganizationSearchResponse
import com.peldalix.normezo.entity.http.response.organization.add.CreateOrganizationBatchResponse
import com.peldalix.normezo.entity.http.response.organization.delete.DeleteOrganizationBatchResponse
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse

interface OrganizationApi {

    /**
     * searchKey and country are left out of the URL when null; type, skip and limit are always
     * sent.
     */
    @GET("registration/organizations/search")
    suspend fun searchOrganizations(
        @Query("search") searchKey: String?,
        @Query("country") country: String?,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String
    ): Response<OrganizationSearchResponse>

    @POST("profile/me/organization/batch")
    suspend fun addOrganizations(@Body body: CreateOrganizationBatchBody): Response<CreateOrganizationBatchResponse>

    /**
     * userId is typed String, so the target segment can hold a non-numeric value, which Retrofit
     * URL-encodes before substituting.
     */
    @GET("profile/{target}/organization")
    suspend fun getUserOrganizations(
        @Path("target") userId: String,
        @Query("order") order: String, @Query("type") organizationType: String
    ): Response<GetUserOrganizationsResponse>

    /**
     * verified is sent as text rather than a Boolean, so callers must pass the exact string the
     * server expects; the body is parsed as a bare list.
     */
    @GET("organization/{type}/suggestion")
    suspend fun getOrganizationSuggestions(
        @Path("type") type: String, @Query("searchTerm") searchTerm: String?,
        @Query("country") country: String?, @Query("skip") skip: Int, @Query("limit") limit: Int,
        @Query("verified") verified: String
    ): Response<List<OrganizationSuggestionResponse>>

    @HTTP(method = "DELETE", path = "profile/me/organization", hasBody = true)
    suspend fun deleteOrganizations(
        @Body deleteOrganizationsBatchBody: DeleteOrganizationBatchBody
    ): Response<DeleteOrganizationBatchResponse>

    /**
     * A null groupId is omitted, while country and type are always sent.
     */
    @GET("organization")
    suspend fun getOrganizations(
        @Query("groupId") groupId: Int?,
        @Query("country") country: String,
        @Query("type") type: String
    ): Response<GetOrganizationsResponse>
}
