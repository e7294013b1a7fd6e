/*
 * Moshi models for a response whose top-level object holds a required list of progress records and
 * an optional meta block with points earned. Each record nests a Cpd summary, a CpdSegment with
 * attempt and points settings, and a CertificateDetails object. Only the top-level data list is
 * non-null, so a missing or null key anywhere inside a record decodes to null.
 * @JsonClass(generateAdapter = true) has Moshi codegen build adapters such as
 * CpdProgressV2ResponseJsonAdapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdProgressV2Response(
    @Json(name = "data") val data: List<Data>,
    @Json(name = "meta") val meta: Meta?
) {
    /**
     * One progress record. Every property is nullable, so a partial record still decodes; check
     * each field for null before use.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "certificateDeliveryStatus") val certificateDeliveryStatus: String?,
        @Json(name = "certificateDetails") val certificateDetails: CertificateDetails?,
        @Json(name = "certificateUrl") val certificateUrl: String?,
        @Json(name = "cpd") val cpd: Cpd?,
        @Json(name = "cpdSegment") val cpdSegment: CpdSegment?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "examStatus") val examStatus: String?,
        @Json(name = "id") val id: Int?,
        @Json(name = "mobile") val mobile: String?,
        @Json(name = "moduleStatus") val moduleStatus: String?,
        @Json(name = "totalAttempts") val totalAttempts: Int?,
        @Json(name = "userId") val userId: Int?,
        @Json(name = "canRetake") val canRetake: Boolean?
    ) {
        @JsonClass(generateAdapter = true)
        data class Cpd(
            @Json(name = "country") val country: String?,
            @Json(name = "id") val id: Int?,
            @Json(name = "status") val status: String?,
            @Json(name = "title") val title: String?
        )

        /**
         * Attempt limits and intervals sit beside the points awarded. pointsValue is a Double, so
         * fractional points such as 1.5 keep their fraction.
         */
        @JsonClass(generateAdapter = true)
        data class CpdSegment(
            @Json(name = "attemptInterval") val attemptInterval: Int?,
            @Json(name = "attemptSetInterval") val attemptSetInterval: Int?,
            @Json(name = "certificateType") val certificateType: String?,
            @Json(name = "id") val id: Int?,
            @Json(name = "maximumAttempts") val maximumAttempts: Int?,
            @Json(name = "pointsUnit") val pointsUnit: String?,
            @Json(name = "pointsValue") val pointsValue: Double?
        )

        // Has no fields of its own
        @JsonClass(generateAdapter = true)
        class CertificateDetails
    }

    /**
     * Optional summary; meta itself may be null, and so may pointsEarned within it.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "pointsEarned") val pointsEarned: Double?
    )
}
