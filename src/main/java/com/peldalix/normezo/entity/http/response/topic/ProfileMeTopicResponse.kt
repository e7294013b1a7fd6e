/*
 * Models a topic response: a required list of topic entries plus optional Meta.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileMeTopicResponse(
    @Json(name = "data")
    val data: List<Data>,
    @Json(name = "meta")
    val meta: Meta?
) {
    /**
     * id, name and translations must be non-null; count falls back to 0 when the constructor is
     * called without it.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id")
        val id: Int,
        @Json(name = "name")
        val name: String,
        @Json(name = "translations")
        val translations: List<Translation>,
        @Json(name = "count")
        val count: Int = 0
    )
}
