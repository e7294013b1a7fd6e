/*
 * Moshi-parsed response model whose "data" array holds per-entry results, each with a nullable
 * organization id, affiliation id, status code and message. The list and its elements may be null.
 */
package com.peldalix.normezo.entity.http.response.organization.add

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrganizationBatchResponse(
    @Json(name = "data")
    val `data`: List<Data?>?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "organizationId")
        val organizationId: Int?,
        @Json(name = "affiliationId")
        val affiliationId: Int?,
        @Json(name = "statusCode")
        val statusCode: Int?,
        @Json(name = "message")
        val message: String?
    )
}
