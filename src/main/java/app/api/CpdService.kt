/*
 * Declares endpoints for CPD listings, exams, progress records, certificates and bookmarks. Every
 * method returns a Response, so callers check the status themselves, and list calls page with skip
 * and limit query values.
 */
package app.api

import com.peldalix.normezo.entity.http.request.cpd.CpdCertificateBody
import com.peldalix.normezo.entity.http.response.cpd.CpdBookmarkResponse
import com.peldalix.normezo.entity.http.response.cpd.CpdDetailResponse
import com.peldalix.normezo.entity.http.response.cpd.CpdExamAttemptsResponse
import com.peldalix.normezo.entity.http.response.cpd.CpdProgressV2Response
import com.peldalix.normezo.entity.http.response.cpd.CpdResponse
import com.peldalix.normezo.entity.http.response.cpd.selfassessment.GetSelfAssessmentListResponse
import com.peldalix.normezo.entity.http.response.cpd.selfassessment.GetSelfAssessmentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface CpdService {
    /**
     * A null groupDetailsId is dropped from the query string, while the other parameters are
     * non-null and always sent.
     */
    @GET("cpds")
    suspend fun getCpds(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String,
        @Query("query") query: String,
        @Query("country") country: String,
        @Query("sponsor") sponsor: String,
        @Query("groupDetailsId") groupDetailsId: Int?,
        @Query("saved") saved: String
    ): Response<CpdResponse>

    @GET("exams")
    suspend fun getExams(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String,
        @Query("country") country: String,
    ): Response<GetSelfAssessmentListResponse>

    /**
     * The exam id fills the path, e.g. id 12 requests exams/12.
     */
    @GET("exams/{examId}")
    suspend fun getExamDetail(@Path("examId") id: Int): Response<GetSelfAssessmentResponse>

    @GET("cpds/{cpdId}")
    suspend fun getCpdDetail(
        @Path("cpdId") cpdId: Int,
        @Query("locale") locale: String
    ): Response<CpdDetailResponse>

    /**
     * Each id in the list becomes its own id query entry, so ids [3, 5] add id=3&id=5; a null
     * membershipNumber or cpdId is left out of the query.
     */
    @GET("profiles/progresses")
    suspend fun getProgresses(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("id") id: List<Int>,
        @Query("country") country: String,
        @Query("membershipNumber") memberShipNumber: String?,
        @Query("cpdId") cpdId: Int?,
        @Query("userId") userId: Int
    ): Response<CpdProgressV2Response>

    /**
     * Posts the certificate body against one progress record; Response<Void> carries only the
     * status, with no parsed body.
     */
    @POST("profiles/progresses/{progressId}/certificate")
    suspend fun requestCertificate(
        @Path("progressId") progressId: Int,
        @Body cpdCertificateBody: CpdCertificateBody
    ): Response<Void>

    /**
     * Deletes by bookmark id, not by CPD id, and the Void response gives only the status.
     */
    @DELETE("bookmarks/{bookmarkId}")
    suspend fun deleteBookmark(@Path("bookmarkId") id: Int): Response<Void>

    @GET("bookmarks")
    suspend fun getBookmarks(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("cpdId") cpdId: Int
    ): Response<CpdBookmarkResponse>

    /**
     * Each progressId becomes a separate query entry, so an empty list adds none.
     */
    @GET("profiles/exam-attempts")
    suspend fun getExamAttempts(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("progressId") progressId: List<Int>,
        @Query("sort") sort: String,
        @Query("userId") userId: Int
    ): Response<CpdExamAttemptsResponse>
}
