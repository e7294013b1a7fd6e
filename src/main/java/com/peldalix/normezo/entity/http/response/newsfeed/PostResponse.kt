/*
 * Defines the shape of one newsfeed post as read from JSON by Moshi, with a nested question that
 * holds its answer options, and generated adapters in this package do the reading and writing.
 * Every property is nullable, so a key missing from the payload leaves null rather than failing.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The top-level "options" key holds an integer list mapped to userAnswer, and "answers" maps to
 * correctAnswer; these differ from the nested question's options, which are objects.
 */
@JsonClass(generateAdapter = true)
data class PostResponse(
        @Json(name = "expiresAt") val expiresAt: String?,
        @Json(name = "id") val id: Int?,
        @Json(name = "postId") val postId: Int?,
        @Json(name = "isActive") val isActive: Boolean?,
        @Json(name = "totalResponseCount") val totalResponseCount: Int?,
        @Json(name = "question") val question: QuestionResponse?,
        @Json(name = "result") val result: String?,
        @Json(name = "options") val userAnswer: List<Int>?,
        @Json(name = "answers") val correctAnswer: List<Int>?,
        @Json(name = "explanation") val explanation: String?,
        @Json(name = "status") val status: String?
) {
    @JsonClass(generateAdapter = true)
    data class QuestionResponse(
            @Json(name = "id") val id: Int?,
            @Json(name = "content") val content: String? = null,
            @Json(name = "type") val type: String? = null,
            @Json(name = "options") val options: List<OptionResponse>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class OptionResponse(
                @Json(name = "id") val id: Int?,
                @Json(name = "content") val content: String?,
                @Json(name = "isSelected") val isSelected: Boolean?,
                @Json(name = "responseCount") val responseCount: Int?
        )
    }
}
