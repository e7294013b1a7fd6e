/*
 * Moshi request body describing a job, where every field is nullable and each JSON name matches
 * its property name.
 */
package com.peldalix.normezo.entity.http.request.job

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobRequestBody(
    @Json(name = "code")
    val code: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "employer")
    val employer: String?,
    @Json(name = "location")
    val location: String?,
    @Json(name = "userTypes")
    val userTypes: List<String>?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "organization")
    val organization: Organization?
) {
    /**
     * Refers to the organization only through an id, so it serializes as an object nested under
     * organization.
     */
    @JsonClass(generateAdapter = true)
    data class Organization(
        @Json(name = "id")
        val id: Int?
    )
}
