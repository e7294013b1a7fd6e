/*
 * Holds a reaction response as five nullable flags, one per reaction kind, each bound to the JSON
 * key of the same name.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionResponse(
	@Json(name = "like") val like: Boolean?,
	@Json(name = "love") val love: Boolean?,
	@Json(name = "curious") val curious: Boolean?,
	@Json(name = "wow") val wow: Boolean?,
	@Json(name = "clap") val clap: Boolean?
)
