/*
 * Marks a span of caption text, from fromIndex to toIndex, as an annotation that may point at a
 * user, a topic, or an object by id and type.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * All fields default to null, so any absent key still parses.
 */
@JsonClass(generateAdapter = true)
data class Annotation(
    @Json(name = "fromIndex")
    val fromIndex: Int? = null,
    @Json(name = "toIndex")
    val toIndex: Int? = null,
    @Json(name = "annotationType")
    val annotationType: String? = null,
    @Json(name = "user")
    val user: AnnotationUser? = null,
    @Json(name = "topic")
    val topic: AnnotationTopic? = null,
    @Json(name = "objectId")
    val objectId: Int? = null,
    @Json(name = "objectType")
    val objectType: String? = null
) : Serializable
