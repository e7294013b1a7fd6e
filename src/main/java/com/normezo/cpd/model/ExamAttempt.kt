/*
 * Holds one exam attempt decoded by a compile-time generated Moshi adapter, with the exam and
 * progress references as nested types. Every property is nullable, so a missing or null key
 * becomes null instead of failing the parse.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExamAttempt(
    @Json(name = "beginAt") val beginAt: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "endAt") val endAt: String?,
    @Json(name = "exam") val exam: Exam?,
    @Json(name = "id") val id: Int?,
    @Json(name = "progress") val progress: Progress?,
    @Json(name = "status") val status: String?,
    @Json(name = "totalCorrect") val totalCorrect: Int?,
    @Json(name = "totalIncorrect") val totalIncorrect: Int?,
    @Json(name = "totalPartiallyCorrect") val totalPartiallyCorrect: Int?,
    @Json(name = "totalResponse") val totalResponse: Int?,
    @Json(name = "totalScore") val totalScore: Int?
) {
    /**
     * Keeps only the exam's id and attemptIndex; any other keys in that JSON object are skipped.
     */
    @JsonClass(generateAdapter = true)
    data class Exam(
        @Json(name = "attemptIndex") val attemptIndex: Int?,
        @Json(name = "id") val id: Int?
    )

    @JsonClass(generateAdapter = true)
    data class Progress(
        @Json(name = "id") val id: Int?
    )
}
