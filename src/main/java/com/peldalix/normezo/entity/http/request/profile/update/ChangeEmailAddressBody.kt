/*
 * One-field JSON request body whose key follows the property name emailAddress.
 */
package com.peldalix.normezo.entity.http.request.profile.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailAddressBody(
    val emailAddress: String
)
