/*
 * Models the JSON body of a response as a list of per-module records plus an optional meta object
 * holding a points total. Moshi generates an adapter for every class marked with JsonClass, and
 * each nested class maps one nested JSON object, so parsing goes from the top-level body into each
 * record and then into its Points, Module, UserProgress and History objects.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `data` is non-null and has no default, so a body whose "data" key is missing or null fails to
 * parse, while `meta` may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class DradeRiaResponse(
    @Json(name = "data")
    val `data`: List<DradeRiaData>,
    @Json(name = "meta")
    val meta: Meta?,
) {
    @JsonClass(generateAdapter = true)
    data class DradeRiaData(
        @Json(name = "points")
        val points: Points?,
        @Json(name = "module")
        val module: Module?,
        @Json(name = "userProgress")
        val userProgress: UserProgress?,
        @Json(name = "attemptIndex")
        val attemptIndex: Int?,
        @Json(name = "moduleName")
        val moduleName: String?,
        @Json(name = "date")
        val date: String?,
        @Json(name = "status")
        val status: Boolean?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "certificateType")
        val certificateType: String?,
        @Json(name = "isLegacy")
        val isLegacy: Boolean?,
        @Json(name = "certificateDeliveryStatus")
        val certificateDeliveryStatus: String?,
        @Json(name = "url")
        val url: String? = "",
        @Json(name = "history")
        val history: List<History>? = emptyList(),
        @Json(name = "canRetake")
        val canRetake: Boolean? = false,
        @Json(name = "pointsEarnable")
        val pointsEarnable: Float? = 0f,
        @Json(name = "pointsEarned")
        val pointsEarned: Float? = 0f,
        @Json(name = "attemptReset")
        val attemptReset: Int? = 0,
        @Json(name = "maximumAttempts")
        val maximummAttempts: Int? = 0,
        @Json(name = "totalAttempts")
        val totalAttempts: Int? = 0,
        @Json(name = "examStatus")
        val examStatus: String? = ""
    ) {
        // Counts and points arrive as whole numbers, and `moduleEntry` is a nested object that
        // carries only an id.
        @JsonClass(generateAdapter = true)
        data class Points(
            @Json(name = "totalCorrect")
            val totalCorrect: Int?,
            @Json(name = "totalIncorrect")
            val totalIncorrect: Int?,
            @Json(name = "totalPartiallyCorrect")
            val totalPartiallyCorrect: Int?,
            @Json(name = "totalPoints")
            val totalPoints: Int?,
            @Json(name = "role")
            val role: String?,
            @Json(name = "label")
            val label: String?,
            @Json(name = "pointsEarned")
            val pointsEarned: Int?,
            @Json(name = "moduleEntry")
            val moduleEntry: ModuleEntry?
        ) {
            @JsonClass(generateAdapter = true)
            data class ModuleEntry(
                @Json(name = "id")
                val id: Int?
            )
        }

        // A segment id is reached through two nullable levels, as module?.segment?.id.
        @JsonClass(generateAdapter = true)
        data class Module(
            @Json(name = "id")
            val id: Int?,
            @Json(name = "segment")
            val segment: Segment?
        ) {
            @JsonClass(generateAdapter = true)
            data class Segment(
                @Json(name = "id")
                val id: Int?
            )
        }

        // Holds only the progress id; no other progress fields are read from this object.
        @JsonClass(generateAdapter = true)
        data class UserProgress(
            @Json(name = "id")
            val id: Int?
        )

        // `timestamp` and `status` are kept as raw strings, and no date or status parsing happens
        // here.
        @JsonClass(generateAdapter = true)
        data class History(
            @Json(name = "timestamp")
            val timestamp: String? = "",
            @Json(name = "status")
            val status: String? = ""
        )
    }

    /**
     * `pointsEarned` is a Double here but an Int inside `Points` and a Float on `DradeRiaData`.
     * Converting between them can round or truncate.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "pointsEarned")
        val pointsEarned: Double?,
    )
}
