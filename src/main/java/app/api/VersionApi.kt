/*
 * Declares one Retrofit endpoint that fetches the version record for a platform and push key, both
 * sent as URL-encoded path segments.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

import com.peldalix.normezo.entity.http.version.VersionResponse

interface VersionApi {
    @GET("version/{platform}/{pushKey}")
    suspend fun getAppVersion(
        @Path("platform") platform: String,
        @Path("pushKey") pushKey: String
    ): Response<VersionResponse>

}
