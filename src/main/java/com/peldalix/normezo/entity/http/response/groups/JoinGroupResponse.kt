/*
 * Moshi matches JSON keys by property name; only referralCode has a default, an empty string.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinGroupResponse(
    val accessCode: String?,
    val accessType: String?,
    val id: Int?,
    val referralCode: String? = ""
)
