/*
 * A topic referenced by an annotation. When decoded, id is required, while a missing name defaults
 * to null and missing translations default to an empty list.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.translation.Translation
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AnnotationTopic(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "translations")
    val translations: List<Translation>? = emptyList()
) : Serializable
