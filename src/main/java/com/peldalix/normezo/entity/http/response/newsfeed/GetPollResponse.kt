/*
 * Wraps the list of PostResponse items found under the JSON key "data".
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPollResponse (
	@Json(name ="data") val polls: List<PostResponse>?
)
