/*
 * Models the JSON body of an event-details response for Moshi, which uses a generated adapter for
 * each annotated class and decodes nested objects into the inner types. Dates and status stay raw
 * strings, with no parsing or checks beyond nullability. Non-null properties must be present and
 * non-null in the JSON, or decoding fails, while nullable ones such as me, country and companyId
 * may be missing.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEventDetailsResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "location")
    val location: String,
    @Json(name = "country")
    val country: String?,
    @Json(name = "qrCode")
    val qrCode: String?,
    @Json(name = "me")
    val me: Me?,
    @Json(name = "notes")
    val notes: String?,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "publishDate")
    val publishDate: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "companyId")
    val companyId: Int?,
    @Json(name = "media")
    val media: List<Media>,
    @Json(name = "attendance")
    val attendance: Attendance
) {
    @JsonClass(generateAdapter = true)
    data class Me(
        val scans: Scan
    ) {
        @JsonClass(generateAdapter = true)
        data class Scan(
            val latest: Latest
        ) {
            @JsonClass(generateAdapter = true)
            data class Latest(
                val createdAt: String,
                val id: Int,
                val info: Info,
                val name: String
            ) {
                /**
                 * Has the same fields as Attendance.Attendee.Info but is a separate type, so the
                 * two cannot be used in place of each other.
                 */
                @JsonClass(generateAdapter = true)
                data class Info(
                    val successMessage: String,
                    val type: String
                )
            }
        }
    }

    /**
     * thumbnail is required, so one media entry without it makes the whole response fail to
     * decode.
     */
    @JsonClass(generateAdapter = true)
    data class Media(
        @Json(name = "name")
        val name: String,
        @Json(name = "url")
        val url: String,
        @Json(name = "info")
        val info: String,
        @Json(name = "thumbnail")
        val thumbnail: Thumbnail
    ) {
        @JsonClass(generateAdapter = true)
        data class Thumbnail(
            @Json(name = "url")
            val url: String
        )
    }

    /**
     * total is decoded on its own; nothing here checks that it equals attendees.size.
     */
    @JsonClass(generateAdapter = true)
    data class Attendance(
        @Json(name = "total")
        val total: Int,
        @Json(name = "attendees")
        val attendees: List<Attendee>
    ) {
        /**
         * info is nullable, so an attendee without it still decodes.
         */
        @JsonClass(generateAdapter = true)
        data class Attendee(
            @Json(name = "id")
            val id: Int,
            @Json(name = "name")
            val name: String,
            @Json(name = "info")
            val info: Info?,
            @Json(name = "createdAt")
            val createdAt: String
        ) {
            @JsonClass(generateAdapter = true)
            data class Info(
                @Json(name = "type")
                val type: String,
                @Json(name = "successMessage")
                val successMessage: String
            )
        }
    }
}
