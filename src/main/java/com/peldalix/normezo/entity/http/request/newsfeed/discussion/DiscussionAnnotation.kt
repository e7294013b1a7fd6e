/*
 * Marks a span of a discussion's raw text from fromIndex to toIndex and ties it to a user, a
 * topic, or an object given by id and type. Every field is optional.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser

@JsonClass(generateAdapter = true)
data class DiscussionAnnotation(
    @Json(name = "fromIndex") val fromIndex: Int? = null,
    @Json(name = "toIndex") val toIndex: Int? = null,
    @Json(name = "annotationType") val annotationType: String? = null,
    @Json(name = "user") val user: AnnotationUser? = null,
    @Json(name = "topic") val topic: DiscussionTopic? = null,
    @Json(name = "objectId") val objectId: Int? = null,
    @Json(name = "objectType") val objectType: String? = null,
)
