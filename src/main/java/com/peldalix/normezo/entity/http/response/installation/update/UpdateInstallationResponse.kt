/*
 * Models the installation update response; Moshi fills info and user through their own generated
 * adapters.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInstallationResponse(
    val appClient: String,
    val appVersion: String,
    val info: Info,
    val user: User
)
