/*
 * Response model for a bookmarks listing: a list of bookmark records plus metadata holding a
 * count. Every field is nullable, so partial or empty payloads still decode. Each @Json name maps
 * a constructor parameter to the JSON key of the same name.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Bookmarks
 *
 */
@JsonClass(generateAdapter = true)
data class CpdBookmarkResponse(
    @param:Json(name = "data")
    val `data`: List<Data>?,

    @param:Json(name = "meta")
    val meta: Meta?,
) {

    /**
     * One bookmark record; page and the three timestamps stay raw strings, with no parsing or
     * format check here.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @param:Json(name = "id")
        val id: Int?,

        @param:Json(name = "userId")
        val userId: Int?,

        @param:Json(name = "title")
        val title: String?,

        @param:Json(name = "subtitle")
        val subtitle: String?,

        @param:Json(name = "cpdId")
        val cpdId: Int?,

        @param:Json(name = "url")
        val url: String?,

        @param:Json(name = "page")
        val page: String?,

        @param:Json(name = "createdAt")
        val createdAt: String?,

        @param:Json(name = "updatedAt")
        val updatedAt: String?,

        @param:Json(name = "deletedAt")
        val deletedAt: String?,
    )

    /**
     * count is nullable, so an absent count key reads as null rather than zero.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(

        @param:Json(name = "count")
        val count: Int?,
    )
}
