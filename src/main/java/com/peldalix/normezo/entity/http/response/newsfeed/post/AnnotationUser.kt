/*
 * Moshi-generated JSON model holding a single integer id field.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnotationUser(
    val id: Int
)
