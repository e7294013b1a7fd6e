/*
 * Request body that sends a batch of affiliations in one call, each nesting the organization it
 * refers to; Moshi generates adapters for all three levels, so each nested class needs its own
 * annotation.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrganizationBatchBody(
    @Json(name = "organizations")
    val organizations: List<Organizations>?
) {
    /**
     * One affiliation entry; organization is the only non-null field, so the generated adapter
     * rejects an entry whose organization is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class Organizations(
        @Json(name = "affiliationId")
        val affiliationId: Int?,
        @Json(name = "organization")
        val organization: Organization,
        @Json(name = "isCurrent")
        val isCurrent: Boolean?,
        @Json(name = "startDate")
        val startDate: String?,
        @Json(name = "endDate")
        val endDate: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "position")
        val position: String?,
        @Json(name = "educationalAttainment")
        val educationalAttainment: String?,
        @Json(name = "course")
        val course: String?
    ) {
        /**
         * Every field defaults to null, so any subset can be sent and absent keys decode to null.
         */
        @JsonClass(generateAdapter = true)
        data class Organization(
            @Json(name = "name")
            val name: String? = null,
            @Json(name = "type")
            val type: String? = null,
            @Json(name = "country")
            val country: String? = null,
            @Json(name = "province")
            val province: String? = null,
            @Json(name = "city")
            val city: String? = null,
            @Json(name = "businessNature")
            val businessNature: String? = null,
            @Json(name = "id")
            val id: Int? = null
        )
    }
}
