package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the chosen option ids for a poll answer and has no default.
 */
@JsonClass(generateAdapter = true)
data class PollAnswersBody(
    @Json(name = "options")
    val options: List<Int>
)
