/*
 * Wraps each job endpoint of the service in safeApiCall and turns the ApiResult into an AppResult.
 * A success carries the body or the mapped jobs, HTTP 401 becomes a session-expired error in every
 * method, and other statuses get a per-operation error code. Only the jobs listing talks to the
 * shared AppCache: a successful page is appended to the cached response, and a network failure
 * answers from that cache instead of returning an error. Search, single-job fetch and edit neither
 * read nor write the cache.
 */
package app.repository

import app.api.JobService
import app.content.Job
import app.mapper.toJobs
import app.model.AppError
import app.model.AppResult
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.job.JobRequestBody
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import http.result.ApiResult
import http.result.safeApiCall

/**
 * Within this class, jobCache is read and written only by getJobs.
 */
class JobRepository(
    private val api: JobService,
    private val jobCache: AppCache
) {
    /**
     * Returns the response job itself rather than a mapped Job. 404 is the only status turned into
     * a not-found error, and its message carries the requested id.
     */
    suspend fun getJobResponse(id: Int): AppResult<GetJobsResponse.Job> {
        val response = safeApiCall {
            api.getJob(id)
        }
        return when (response) {
            is ApiResult.Success -> {
                AppResult(successPayload = response.body)
            }
            is ApiResult.HttpError -> {
                when (response.statusCode) {
                    401 -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.SessionExpiredError,
                                message = "Session expired"
                            )
                        )
                    }
                    404 -> {
                        AppResult(
                            error = AppError(
                                code = ErrorCode.JobNotFoundError,
                                message = "Cannot find job = $id"
                            )
                        )
                    }
                    else -> {
                        // Every other status, such as 403 or 500, ends here with GetJobError and
                        // the status code in the message.
                        AppResult(
                            error = AppError(
                                code = ErrorCode.GetJobError,
                                message = "Uncaught response code = ${response.statusCode}"
                            )
                        )
                    }
                }
            }
            is ApiResult.NetworkError -> {
                // The ApiResult's message is kept in the error text.
                return AppResult(
                    error = AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${response.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                return AppResult(
                    error = AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${response.message}"
                    )
                )
            }
        }
    }

    /**
     * On success it returns the page's mapped jobs, and a null body gives an empty list. On a
     * network failure it never returns an error, only cached jobs or an empty result.
     */
    suspend fun getJobs(page: Int, pageSize: Int): AppResult<List<Job>> {
        val response = safeApiCall { api.getJobs(page, pageSize) }
        return when (response) {
            is ApiResult.Success -> {
                val body = response.body
                val jobs = (body?.toJobs() ?: emptyList())
                // If the cached list is null, none yields null, so the check fails and nothing is
                // stored. With cached ids 1 and 2, a page whose first job has id 3 is appended,
                // while a page starting with id 2 is skipped whole. A null body compares the
                // cached ids against 0.
                val cache = jobCache.getJobsCache()
                // Append the fetched jobs to the cache unless the first one is already cached
                if (cache.content.jobs?.none { it.id == body?.jobs?.firstOrNull()?.id ?: 0 } == true) {
                    // The stored response copies the cached list into a new ArrayList, adds the
                    // raw response jobs and keeps the old cached meta, not the response's.
                    jobCache.setJobs(
                        GetJobsResponse(
                            jobs = (cache.content.jobs?.let { ArrayList(it).apply { addAll(body?.jobs ?: emptyList()) } } ?: ArrayList()),
                            meta = cache.content.meta
                        )
                    )
                }
                // The payload is the mapped page whether or not the cache was updated.
                return AppResult(successPayload = jobs)
            }
            is ApiResult.HttpError -> {
                // Only 401 is told apart, and every other status becomes GetJobsError.
                return if (response.statusCode == 401) {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                } else {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.GetJobsError,
                            message = "Uncaught response code = ${response.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> {
                // Without a network response, fall back to the cached jobs
                return if (page >= (jobCache.getJobsCache().content.jobs ?: emptyList()).size) {
                    // A null cached list counts as size 0, so every page lands here. With 25
                    // cached jobs, page 25 or higher gets an AppResult built with no arguments,
                    // while page 20 with pageSize 10 drops 20 and takes the last 5. The page
                    // number is used directly as the item offset.
                    AppResult()
                } else {
                    // Each page below the cached count returns only its own slice of the cached
                    // list.
                    AppResult(successPayload = jobCache.getJobsCache().content.toJobs().drop(page).take(pageSize))
                }
            }
        }
    }

    /**
     * Calls the search endpoint directly and does not touch the cache, so network failures come
     * back as errors.
     */
    suspend fun searchJob(
            page: Int,
            pageSize: Int,
            ids: List<Int>,
            searchText: String,
            location: String?,
            jobType: String?,
            type: String?,
            text: String?,
            skill: List<String>
    ): AppResult<List<Job>> {
        val response = safeApiCall {
            // An empty searchText is sent as null. The other filters, including empty ids and
            // skill lists, are passed unchanged.
            api.search(page, pageSize, ids, searchText.takeIf { it.isNotEmpty() }, location, jobType, type, text, skill)
        }
        return when (response) {
            is ApiResult.Success -> {
                val body = response.body
                // A null body yields an empty list rather than an error.
                val jobs = (body?.toJobs() ?: emptyList())
                return AppResult(successPayload = jobs)
            }
            is ApiResult.HttpError -> {
                return if (response.statusCode == 401) {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                } else {
                    // Search failures reuse GetJobsError, the same code as the listing.
                    AppResult(
                        error = AppError(
                            code = ErrorCode.GetJobsError,
                            message = "Uncaught response code = ${response.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> {
                return AppResult(
                    error = AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${response.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                return AppResult(
                    error = AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${response.message}"
                    )
                )
            }
        }
    }

    /**
     * Returns the service's response job on success. Non-401 statuses map to JobEditError.
     */
    suspend fun editJob(
        jobId: Int,
        code: String,
        title: String,
        description: String,
        employer: String,
        userTypes: ArrayList<String>,
        location: String,
        organizationId: Int,
    ): AppResult<GetJobsResponse.Job> {
        // JobRequestBody takes its fields by position in the order code, title, employer,
        // location, userTypes, description, which differs from this method's parameter order.
        // Several of these are Strings, so reordering either side swaps values without a compile
        // error.
        val response = safeApiCall {
            // The service takes the job as its request body, the organization as a nested id.
            api.updateJob(
                jobId, JobRequestBody(code, title, employer, location, userTypes, description,
                JobRequestBody.Organization(organizationId))
            )
        }
        return when (response) {
            is ApiResult.Success -> {
                return AppResult(successPayload = response.body)
            }
            is ApiResult.HttpError -> {
                return if (response.statusCode == 401) {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.SessionExpiredError,
                            message = "Session expired"
                        )
                    )
                } else {
                    AppResult(
                        error = AppError(
                            code = ErrorCode.JobEditError,
                            message = "Uncaught response code ${response.statusCode}"
                        )
                    )
                }
            }
            is ApiResult.NetworkError -> {
                return AppResult(
                    error = AppError(
                        code = ErrorCode.NetworkError,
                        message = "Network error: ${response.message}"
                    )
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                return AppResult(
                    error = AppError(
                        code = ErrorCode.UnhandledNetworkError,
                        message = "Unhandled network error: ${response.message}"
                    )
                )
            }
        }
    }
}
