/*
 * Describes the group JSON object as its generated Moshi adapter reads it: only id is required,
 * and every other property takes its declared default when its key is absent.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults are not uniform. about, name, country and acronym default to an empty string, while
 * privacy and createdAt default to null, so for the first four an absent key and an empty string
 * read the same.
 */
@JsonClass(generateAdapter = true)
data class GroupResponseV2(
    @Json(name = "id")
    val id: Int,
    @Json(name = "about")
    val about: String? = "",
    @Json(name = "canJoin")
    val canJoin: Boolean? = false,
    @Json(name = "displayPhoto")
    val displayPhoto: DisplayPhoto? = null,
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "displayIcon")
    val displayIcon: DisplayIcon? = null,
    @Json(name = "privacy")
    val privacy: String? = null,
    @Json(name = "country")
    val country: String? = "",
    @Json(name = "memberCount")
    val memberCount: Int? = 0,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "acronym")
    val acronym: String? = ""
) {
    /**
     * Inside this class, DisplayPhoto and DisplayIcon name these nested types, which
     * GroupResponseV2JsonAdapter refers to as GroupResponseV2.DisplayPhoto and
     * GroupResponseV2.DisplayIcon.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        @Json(name = "url")
        val url: String?,
    )

    @JsonClass(generateAdapter = true)
    data class DisplayIcon(
        @Json(name = "url")
        val url: String?,
    )

    /** The join options of a group, as GroupResponseV2_OptionsJsonAdapter reads them. */
    @JsonClass(generateAdapter = true)
    data class Options(
        @Json(name = "request")
        val request: EnabledOption? = null,
        @Json(name = "code")
        val code: EnabledOption? = null,
    )

    /**
     * An object without an enabled key reads as false through this default.
     */
    @JsonClass(generateAdapter = true)
    data class EnabledOption(
        @Json(name = "enabled")
        val enabled: Boolean? = false,
    )
}
