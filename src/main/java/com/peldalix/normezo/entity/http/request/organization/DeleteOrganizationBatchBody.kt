/*
 * Request body listing organizations to delete in one batch, each identified only by an id that
 * may be null.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrganizationBatchBody(
    @Json(name = "organizations")
    val organizations: List<Organization>?
) {
    @JsonClass(generateAdapter = true)
    data class Organization(
        @Json(name = "id")
        val id: Int?
    )
}
