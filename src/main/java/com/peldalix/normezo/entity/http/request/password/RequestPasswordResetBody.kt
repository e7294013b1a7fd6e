/*
 * Request body carrying only the email for a password reset request.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPasswordResetBody(
    val email: String
)
