/*
 * Declares job search, paged listing, single-job fetch and update. search packs several filters
 * into the query string, while updateJob and getJob each return one Job from GetJobsResponse.
 */
package app.api

import com.peldalix.normezo.entity.http.request.job.JobRequestBody
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query

interface JobService {
    // Each non-null userType is sent as its own "userTypes" query entry.
    @GET("job/search")
    suspend fun search(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("organizationIds") organizationIds: List<Int>,
        @Query("search") search: String?,
        @Query("userTypes") userType1: String?,
        @Query("userTypes") userType2: String?,
        @Query("userTypes") userType3: String?,
        @Query("userTypes") userType4: String?,
        @Query("locations") locations: List<String>
    ): Response<GetJobsResponse>

    @GET("job")
    suspend fun getJobs(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): Response<GetJobsResponse>

    /**
     * The job id fills the path and the serialized JobRequestBody is sent as the PUT body.
     */
    @PUT("job/{jobId}")
    suspend fun updateJob(
        @Path("jobId") jobId: Int,
        @Body requestBody: JobRequestBody
    ): Response<GetJobsResponse.Job>

    @GET("job/{jobId}")
    suspend fun getJob(
        @Path("jobId") jobId: Int,
    ): Response<GetJobsResponse.Job>
}
