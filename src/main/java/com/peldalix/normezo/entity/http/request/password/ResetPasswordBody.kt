/*
 * Request body pairing a reset key with the new password to set.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordBody(
    val resetKey: String,
    val password: String
)
