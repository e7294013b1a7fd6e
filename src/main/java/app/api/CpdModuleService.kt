/*
 * Declares one paged GET for education modules, filtered by group id and sponsor, with skip and
 * limit sent as query parameters.
 */
package app.api

import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CpdModuleService {
    @GET("education/module")
    suspend fun getEducationModules(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("groupId") groupId: Int,
        @Query("sponsor") sponsor: String,
    ): Response<CpdModuleResponse>
}
