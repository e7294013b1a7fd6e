/*
 * Pairs caption text with its annotations and picks out the user mentions among them.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.enums.MentionType

@JsonClass(generateAdapter = true)
data class Caption(
    @Json(name = "rawText")
    val rawText: String? = "",
    @Json(name = "annotations")
    val annotations: List<Annotation>? = listOf()
)

/**
 * Keeps annotations whose type equals the user-mention description; a null list gives an empty
 * list.
 */
fun Caption.getUserMentioned(): List<Annotation> =
    annotations?.filter { it.annotationType == MentionType.USER_MENTION.description }
        ?: emptyList()
