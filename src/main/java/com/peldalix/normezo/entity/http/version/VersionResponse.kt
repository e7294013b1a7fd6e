/*
 * Describes a version-check response: the latest version, the platform, release notes and a nested
 * minimum-supported object whose android value has a constructor default of 21.
 */
package com.peldalix.normezo.entity.http.version

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "version") val version: String?,
    @Json(name = "platform") val platform: String?,
    @Json(name = "notes") val notes: Notes?,
    @Json(name = "minimumSupportedVersion") val minimum: Minimum?

    ) {

    data class Minimum(@Json(name = "android") val android: Int? = 21)
}
