/*
 * Models a shared post parsed by Moshi: every top-level field is nullable, and the nested shared
 * item carries a string id rather than a number.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharePostResponse(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "caption")
    val caption: Caption?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "shared")
    val shared: Shared?
) {
    @JsonClass(generateAdapter = true)
    data class Caption(
        @Json(name = "rawText")
        val rawText: String? = "",
        @Json(name = "annotations")
        val annotations: List<Any>? = listOf()
    )

    @JsonClass(generateAdapter = true)
    data class Shared(
        @Json(name = "id")
        val id: String?
    )
}
