/*
 * Declares drug lookups: a paged list by organization and class, a paged text search by country, a
 * single drug by id and a single generic by id, each wrapped in Response.
 */
package app.api

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugGenericResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DrugService {

    @GET("drug")
    suspend fun getDrugs(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("organizationId") organizationId: Int,
        @Query("classId") classId: Int,
    ): Response<DrugResponse>

    @GET("drug/search")
    suspend fun searchDrugs(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @Query("country") country: String,
    ): Response<DrugSearchResponse>

    /**
     * includeGenerics is non-null, so every call sends it as true or false in the query string.
     */
    @GET("drug/{drugId}")
    suspend fun getDrugById(
        @Path("drugId") drugId: Int,
        @Query("includeGenerics") includeGenerics: Boolean
    ): Response<DrugByIdResponse>

    /**
     * Generic ids use their own generic path rather than the drug path.
     */
    @GET("generic/{genericId}")
    suspend fun getGenericDrug(
        @Path("genericId") genericId: Int
    ): Response<DrugGenericResponse>

}
