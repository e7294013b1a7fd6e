/*
 * Models a JSON response whose "data" array holds user entries, each with an id, first and last
 * name, role and a nested photo object carrying a url. Moshi builds adapters for all three nested
 * classes, and every entry field is nullable.
 */
package com.peldalix.normezo.entity.http.response.social.userblockerpopular

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class BlockerPopularResponse(
    @Json(name = "data")
    val data: List<BlockerPopularData>
) {

    @JsonClass(generateAdapter = true)

    data class BlockerPopularData(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "displayPhoto")
        val displayPhoto: DisplayPhoto?,
        @Json(name = "firstName")
        val firstName: String?,
        @Json(name = "lastName")
        val lastName: String?,
        @Json(name = "role")
        val role: String?
    ) {

        @JsonClass(generateAdapter = true)

        data class DisplayPhoto(
            @Json(name = "url")
            val url: String?
            )
    }
}
