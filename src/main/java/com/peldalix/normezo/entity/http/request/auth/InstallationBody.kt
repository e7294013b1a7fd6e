/*
 * Builds the JSON request body for an app installation, holding the user id, app version and
 * client, and device details.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonClass

/**
 * Each field is nullable and has no default, so an absent key decodes as null.
 */
@JsonClass(generateAdapter = true)
data class InstallationBody(
    val user: User?,
    val appVersion: String?,
    val appClient: String?,
    val info: Info?,
) {
    @JsonClass(generateAdapter = true)
    data class User(
        val id: Int?,
    )

    @JsonClass(generateAdapter = true)
    data class Info(
        val locale: String?,
        val country: String?,
        val deviceOs: String?,
        val deviceId: String?,
    )
}
