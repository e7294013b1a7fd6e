/*
 * Newsfeed comment request body whose annotations reuse the response-side Annotation type and
 * default to empty.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation

@JsonClass(generateAdapter = true)
data class CommentBody(
    val message: String,
    val annotations: List<Annotation> = emptyList()
)
