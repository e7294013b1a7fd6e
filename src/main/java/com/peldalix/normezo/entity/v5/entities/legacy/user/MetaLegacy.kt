/*
 * Holds two Moshi models nested under MetaLegacy.GroupDetails, each marked with
 * @JsonClass(generateAdapter = true) so Moshi builds a dedicated adapter for it. AccessDefinition
 * maps two string lists, primary and home, and each list falls back to an empty list when its key
 * is absent. GroupOption maps fifteen strings plus minLength and maxLength as integers, and none
 * of them has a default. The outer classes carry no state and only scope the names.
 */
package com.peldalix.normezo.entity.v5.entities.legacy.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi side of the legacy user meta (the Gson one is app.legacy.MetaLegacy): only the two
 * group-detail parts that MetaLegacy_GroupDetails_AccessDefinitionJsonAdapter and
 * MetaLegacy_GroupDetails_GroupOptionJsonAdapter read.
 */
class MetaLegacy {
    /**
     * GroupDetails has no members of its own; it only namespaces the two models, so callers refer
     * to them as MetaLegacy.GroupDetails.AccessDefinition and MetaLegacy.GroupDetails.GroupOption.
     */
    class GroupDetails {
        /**
         * Because both lists have Kotlin defaults, a JSON object that lacks either key still
         * parses; for example {"home":["a"]} gives primary = [] and home = ["a"].
         */
        @JsonClass(generateAdapter = true)
        data class AccessDefinition(
            @Json(name = "primary") val primary: List<String> = emptyList(),
            @Json(name = "home") val home: List<String> = emptyList()
        )

        /** Every key is required. */
        @JsonClass(generateAdapter = true)
        data class GroupOption(
            @Json(name = "splashUrl") val splashUrl: String,
            @Json(name = "splashBackground") val splashBackground: String,
            @Json(name = "headerName") val headerName: String,
            @Json(name = "displayPhoto") val displayPhoto: String,
            @Json(name = "about") val about: String,
            @Json(name = "schedule") val schedule: String,
            @Json(name = "contact") val contact: String,
            @Json(name = "address") val address: String,
            @Json(name = "alias") val alias: String,
            @Json(name = "website") val website: String,
            @Json(name = "acronym") val acronym: String,
            @Json(name = "description") val description: String,
            @Json(name = "accessCodePlaceHolder") val accessCodePlaceHolder: String,
            @Json(name = "footer") val footer: String,
            @Json(name = "format") val format: String,
            @Json(name = "minLength") val minLength: Int,
            @Json(name = "maxLength") val maxLength: Int
        )
    }
}
