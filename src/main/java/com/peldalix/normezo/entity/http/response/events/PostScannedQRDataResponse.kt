/*
 * Maps a scanned QR reply through Moshi's generated adapters. Every non-null property without a
 * default is required, so a missing key or a null there throws JsonDataException. The nested Info,
 * Event and User objects follow the same rule, as do Media and Thumbnail inside Event.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to a scanned event QR code, as PostScannedQRDataResponseJsonAdapter and its nested
 * adapters read it: what the scan did (info), the event and the user.
 */
@JsonClass(generateAdapter = true)
data class PostScannedQRDataResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "info") val info: Info,
    @Json(name = "event") val event: Event,
    @Json(name = "user") val user: User
) {
    @JsonClass(generateAdapter = true)
    data class Info(
        @Json(name = "type") val type: String,
        @Json(name = "successMessage") val successMessage: String
    )

    /**
     * Keeps dates as raw strings. country, qrCode and notes may be absent and default to null, and
     * companyId may be absent or null. media must be present, though it may be an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Event(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String,
        @Json(name = "location") val location: String,
        @Json(name = "country") val country: String? = null,
        @Json(name = "qrCode") val qrCode: String? = null,
        @Json(name = "notes") val notes: String? = null,
        @Json(name = "createdAt") val createdAt: String,
        @Json(name = "startDate") val startDate: String,
        @Json(name = "endDate") val endDate: String,
        @Json(name = "publishDate") val publishDate: String,
        @Json(name = "status") val status: String,
        @Json(name = "companyId") val companyId: Int?,
        @Json(name = "media") val media: List<Media>
    ) {
        /**
         * Every field is required, including the thumbnail object, so a media entry without a
         * thumbnail makes the whole reply fail.
         */
        @JsonClass(generateAdapter = true)
        data class Media(
            @Json(name = "name") val name: String,
            @Json(name = "url") val url: String,
            @Json(name = "info") val info: String,
            @Json(name = "thumbnail") val thumbnail: Thumbnail
        ) {
            @JsonClass(generateAdapter = true)
            data class Thumbnail(
                @Json(name = "url") val url: String
            )
        }
    }

    /**
     * displayPhoto must be present as an object, but its url may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: Int,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String? = null
        )
    }
}
