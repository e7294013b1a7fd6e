/*
 * Describes the decoded body of the CPD endpoint as Moshi code-generated data classes: the outer
 * object holds a list of items plus a Meta with a count, and each item nests optional
 * AccessControl and Sponsor objects. Almost every field is nullable, so a missing key decodes to
 * null instead of failing. The emptyList default for data applies only when the key is absent; an
 * explicit JSON null is kept as null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * CPD API response wrapper.
 *
 * The API returns { "data": [...], "meta": { "count": N } }.
 */
@JsonClass(generateAdapter = true)
data class CpdResponse(
    @Json(name = "data") val data: List<Data>? = emptyList(),
    @Json(name = "meta") val meta: Meta?,
) {
    /**
     * count is a non-null Int, so an absent key yields 0 through the default.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count") val count: Int = 0,
    )

    /**
     * No property has a default, so each absent key is simply null; dates such as beginAt and
     * endAt stay raw strings and are not parsed here.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "accessControl") val accessControl: AccessControl?,
        @Json(name = "authorDescription") val authorDescription: String?,
        @Json(name = "authorName") val authorName: String?,
        @Json(name = "beginAt") val beginAt: String?,
        @Json(name = "country") val country: String?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "displayPhoto") val displayPhoto: String?,
        @Json(name = "displayPriority") val displayPriority: Int?,
        @Json(name = "endAt") val endAt: String?,
        @Json(name = "excerpt") val excerpt: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "groupDetailsId") val groupDetailsId: Int?,
        @Json(name = "id") val id: Int?,
        @Json(name = "ownerId") val ownerId: Int?,
        @Json(name = "parentModuleId") val parentModuleId: Int?,
        @Json(name = "sponsorVideoUrl") val sponsorVideoUrl: String?,
        @Json(name = "status") val status: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "viewUrl") val viewUrl: String?,
        @Json(name = "sponsor") val sponsor: Sponsor?,
    ) {
        /**
         * exam and pages are kept as plain strings; their allowed values are not checked here.
         */
        @JsonClass(generateAdapter = true)
        data class AccessControl(
            @Json(name = "exam") val exam: String?,
            @Json(name = "pages") val pages: String?,
        )

        @JsonClass(generateAdapter = true)
        data class Sponsor(
            @Json(name = "id") val id: Int?,
            @Json(name = "name") val name: String?,
            @Json(name = "slug") val slug: String?,
        )

        /** Points of a CPD item, as CpdResponse_Data_CpdPointJsonAdapter reads them. */
        @JsonClass(generateAdapter = true)
        data class CpdPoint(
            @Json(name = "label") val label: String?,
            @Json(name = "pointsEarned") val pointsEarned: Double?,
        )
    }
}
