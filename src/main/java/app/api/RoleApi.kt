/*
 * Declares one Retrofit endpoint that pages through roles with skip and limit.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.response.role.GetRolesResponse

interface RoleApi {
    @GET("roles")
    suspend fun getRoles(
        @Query("skip") skip: Int, @Query("limit") limit: Int
    ): Response<GetRolesResponse>
}
