/*
 * Moshi JSON model for a user's progress on one cpd: module and exam status, attempt count, retake
 * flag and certificate delivery details. It also nests the segment that holds attempt limits and
 * the points awarded. Every field is nullable, so partial responses still parse.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdProgress(
    @param:Json(name = "certificateDeliveryStatus") val certificateDeliveryStatus: String?,
    @param:Json(name = "certificateUrl") val certificateUrl: String?,
    @param:Json(name = "cpd") val cpd: Cpd?,
    @param:Json(name = "cpdSegment") val cpdSegment: CpdSegment?,
    @param:Json(name = "createdAt") val createdAt: String?,
    @param:Json(name = "examStatus") val examStatus: String?,
    @param:Json(name = "id") val id: Int?,
    @param:Json(name = "mobile") val mobile: String?,
    @param:Json(name = "moduleStatus") val moduleStatus: String?,
    @param:Json(name = "totalAttempts") val totalAttempts: Int?,
    @param:Json(name = "userId") val userId: Int?,
    @param:Json(name = "canRetake") val canRetake: Boolean?
) {
    /**
     * Segment settings: maximumAttempts and the two interval fields are plain integers whose units
     * the model does not fix, and points are a Double value paired with a string unit.
     */
    @JsonClass(generateAdapter = true)
    data class CpdSegment(
        @param:Json(name = "attemptInterval") val attemptInterval: Int?,
        @param:Json(name = "attemptSetInterval") val attemptSetInterval: Int?,
        @param:Json(name = "certificateType") val certificateType: String?,
        @param:Json(name = "id") val id: Int?,
        @param:Json(name = "maximumAttempts") val maximumAttempts: Int?,
        @param:Json(name = "pointsUnit") val pointsUnit: String?,
        @param:Json(name = "pointsValue") val pointsValue: Double?
    )
}
