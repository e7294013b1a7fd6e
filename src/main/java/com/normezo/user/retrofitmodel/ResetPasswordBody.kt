/*
 * Moshi-serializable body pairing a reset key with the new password.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordBody(
        val resetKey: String,
        val password: String
)
