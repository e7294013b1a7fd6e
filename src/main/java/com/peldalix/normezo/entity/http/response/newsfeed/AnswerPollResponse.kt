/*
 * Holds a poll-answer reply in which the JSON keys "options" and "answers" map to userAnswer and
 * correctAnswer, and every field may be null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerPollResponse(
	@Json(name = "result") val result: String?,
	@Json(name = "options") val userAnswer: List<Int>?,
	@Json(name = "answers") val correctAnswer: List<Int>?,
	@Json(name = "explanation")val explanation: String?
)
