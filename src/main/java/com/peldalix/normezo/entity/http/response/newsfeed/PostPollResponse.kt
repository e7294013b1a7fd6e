/*
 * Holds a response whose list of PostResponse sits under the JSON key "items", which is the
 * property name because no @Json is given; the nested PollResponse holds nullable ids and
 * timestamp strings.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPollResponse(
	val items: List<PostResponse>?
) {
	@JsonClass(generateAdapter = true)
	data class PollResponse(
		@Json(name = "createdAt") val createdAt: String?,
		@Json(name = "updatedAt") val updatedAt: String?,
		@Json(name = "deletedAt") val deletedAt: String?,
		@Json(name = "id") val id: Int?,
		@Json(name = "userId") val userId: Int?,
		@Json(name = "optionId") val optionId: Int?,
		@Json(name = "answeredAt") val answeredAt: String?
	)
}
