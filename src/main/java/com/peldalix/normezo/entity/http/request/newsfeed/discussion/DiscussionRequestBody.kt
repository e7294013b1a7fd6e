/*
 * JSON body for a discussion that nests its description and annotations. Every field is required,
 * and only displayPhotos can be reassigned.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.DisplayPhoto

@JsonClass(generateAdapter = true)
data class DiscussionRequestBody(
    val title: String,
    var displayPhotos: List<DisplayPhoto>,
    val isAnonymous: Boolean,
    val publishedAt: String,
    val description: DiscussionDescription
)
