/*
 * Holds a discussion topic with a required id; when JSON omits the other fields, name defaults to
 * null and translations defaults to an empty list.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.peldalix.normezo.entity.http.response.translation.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscussionTopic(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "translations") val translations: List<Translation>? = emptyList()
)
