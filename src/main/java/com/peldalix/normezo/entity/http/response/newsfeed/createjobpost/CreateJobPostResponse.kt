/*
 * Moshi model of the reply to creating a job post: a list of created entries, each with an id and
 * an optional recruiter id.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createjobpost

import com.squareup.moshi.JsonClass

/**
 * data has no default, so a reply without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class CreateJobPostResponse(
    val data: List<CreateJobPostResponseData>
) {
    @JsonClass(generateAdapter = true)
    data class CreateJobPostResponseData(
        val id: Int,
        val recruiter: Recruiter?
    ) {
        @JsonClass(generateAdapter = true)
        data class Recruiter(val id: Int)
    }
}
