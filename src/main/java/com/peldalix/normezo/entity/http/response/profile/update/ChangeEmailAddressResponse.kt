/*
 * Holds the success flag of an email change, and Moshi fails to decode the response without it.
 */
package com.peldalix.normezo.entity.http.response.profile.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailAddressResponse(
    val success: Boolean
)
