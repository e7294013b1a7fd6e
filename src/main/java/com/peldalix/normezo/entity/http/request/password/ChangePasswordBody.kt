/*
 * Request body pairing the current password with its replacement for a change.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordBody(
    val oldPassword: String,
    val newPassword: String,
)
