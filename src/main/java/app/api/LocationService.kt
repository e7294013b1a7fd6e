/*
 * Declares city and province lookups in two forms: plain lists filtered by a searchTerm query, and
 * registration search calls that use a search query. City calls take both country and province,
 * province calls only country.
 */
package app.api

import com.peldalix.normezo.entity.http.response.location.GetCitiesResponse
import com.peldalix.normezo.entity.http.response.location.GetProvincesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationService {


    /**
     * Parameter order differs between the two forms: here the keyword comes first and country
     * last, so positional callers must follow each signature.
     */
    @GET("cities")
    suspend fun getCities(
        @Query("searchTerm") keyword: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String,
        @Query("province") province: String
    ): Response<GetCitiesResponse>

    @GET("registration/provinces/search")
    suspend fun searchProvinces(
        @Query("search") searchKey: String,
        @Query("country") country: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<GetProvincesResponse>


    /**
     * Sends the key as search rather than searchTerm, with the paging values last.
     */
    @GET("registration/cities/search")
    suspend fun searchCities(
        @Query("search") searchKey: String,
        @Query("country") country: String,
        @Query("province") province: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<GetCitiesResponse>

    @GET("provinces")
    suspend fun getProvinces(
        @Query("searchTerm") keyword: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String
    ): Response<GetProvincesResponse>
}
