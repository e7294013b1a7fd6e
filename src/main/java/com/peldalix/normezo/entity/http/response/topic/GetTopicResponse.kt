/*
 * Declares the topic response: an optional list of items plus optional meta, and for each
 * Serializable Item an id, name, translations and count. The declared defaults (empty lists, null
 * meta, zero count) apply only when the adapter's mask shows the key was absent.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetTopicResponse(

    @Json(name = "items")
    val items: List<Item>? = listOf(),

    @Json(name = "meta")
    val meta: Meta? = null,

    ) {

    @JsonClass(generateAdapter = true)
    data class Item(

        @Json(name = "id")
        val id: Int?,

        @Json(name = "name")
        val name: String?,

        @Json(name = "translations")
        val translations: List<Translation>? = listOf(),

        @Json(name = "count")
        val count: Int? = 0,
    ) : Serializable
}
