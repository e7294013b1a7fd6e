/*
 * Moshi-serializable request body carrying only the email for a password reset.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestResetPasswordBody(
        val email: String
)
