/*
 * Holds one benefit entry that Moshi decodes from an HTTP response through a generated adapter,
 * which maps each snake_case JSON key onto its camelCase property. Every property is nullable, so
 * a key that is absent or null decodes to null instead of failing. The nested version_support
 * object is decoded by VersionSupport's own adapter.
 */
package com.peldalix.normezo.entity.http.response.benefit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title is a var, so it can be reassigned after decoding. Dates, photo sizes and button
 * labels stay as raw strings, and nothing here parses them.
 */
@JsonClass(generateAdapter = true)
data class Others(
    @Json(name = "name")
    val name: String?,
    @Json(name = "title")
    var title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "url_2")
    val url2: String?,
    @Json(name = "coming_soon")
    val isComingSoon: Boolean?,
    @Json(name = "view_type")
    val viewType: String?,
    @Json(name = "click_action")
    val clickAction: String?,
    @Json(name = "display_photo")
    val displayPhoto: String?,
    @Json(name = "display_photo_width")
    val displayPhotoWidth: String?,
    @Json(name = "display_photo_height")
    val displayPhotoHeight: String?,

    @Json(name = "cache")
    val isCacheable: Boolean?,
    @Json(name = "should_validate_network")
    val shouldValidateNetwork: Boolean?,
    @Json(name = "sponsor")
    val sponsor: String?,
    @Json(name = "version_support")
    val versionSupport: VersionSupport?,
    @Json(name = "start_date")
    val startDate: String?,
    @Json(name = "end_date")
    val endDate: String?,
    @Json(name = "timeout")
    val timeout: Int?,
    @Json(name = "url_button_label")
    val urlButtonLabel: String?,
    @Json(name = "url_2_button_label")
    val urlButtonLabel2: String?,
    @Json(name = "campaign_instruction")
    val campaignInstruction: String?,
    @Json(name = "campaign_title")
    val campaignTitle: String?,
)
