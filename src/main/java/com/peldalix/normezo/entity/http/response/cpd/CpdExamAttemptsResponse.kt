/*
 * Declares the shape of a CPD exam attempts response: a top-level object with an optional list
 * under data. Each entry in the list describes one attempt, with string timestamps, nested exam
 * and progress objects, a status string and integer tallies. Every property is nullable, so a
 * payload that lacks any key can still be represented.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up an adapter class by naming convention, here
 * CpdExamAttemptsResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CpdExamAttemptsResponse(
    @Json(name = "data") val data: List<CpdExamAttemptsResponse.Data>?
) {
    /**
     * For this nested type the conventional adapter name joins the outer and inner names with an
     * underscore: CpdExamAttemptsResponse_DataJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "beginAt")
        val beginAt: String?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "endAt")
        val endAt: String?,
        @Json(name = "exam")
        val exam: CpdExamAttemptsResponse.Data.Exam?,
        @Json(name = "id")
        val id: Int?,
        @Json(name = "progress")
        val progress: CpdExamAttemptsResponse.Data.Progress?,
        @Json(name = "status")
        val status: String?,
        @Json(name = "totalCorrect")
        val totalCorrect: Int?,
        @Json(name = "totalIncorrect")
        val totalIncorrect: Int?,
        @Json(name = "totalPartiallyCorrect")
        val totalPartiallyCorrect: Int?,
        @Json(name = "totalResponse")
        val totalResponse: Int?,
        @Json(name = "totalScore")
        val totalScore: Int?
    ) {
        @JsonClass(generateAdapter = true)
        data class Exam(
            @Json(name = "attemptIndex")
            val attemptIndex: Int?,
            @Json(name = "id")
            val id: Int?
        )

        @JsonClass(generateAdapter = true)
        data class Progress(
            @Json(name = "id")
            val id: Int?
        )
    }
}
