/*
 * Declares one GET that fetches home screen data for a country and locale, both sent as query
 * parameters.
 */
package app.api

import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeService {
    @GET("homescreen")
    suspend fun getHomeScreenData(
        @Query("country") country: String,
        @Query("locale") locale: String
    ): Response<GetHomeScreenResponse>
}
