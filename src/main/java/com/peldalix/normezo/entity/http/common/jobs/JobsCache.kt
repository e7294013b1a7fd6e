/*
 * Wraps a GetJobsResponse as the single content value; it falls back to GetJobsResponse() with its
 * defaults when the JSON omits the key.
 */
package com.peldalix.normezo.entity.http.common.jobs

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobsCache(
  @Json(name = "content")
  val content: GetJobsResponse = GetJobsResponse()
)
