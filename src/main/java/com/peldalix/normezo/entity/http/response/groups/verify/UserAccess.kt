/*
 * This type holds an id with access code, access type and referral code strings. All are non-null,
 * so Moshi throws when any key is missing.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccess(
    val accessCode: String,
    val accessType: String,
    val id: Int,
    val referralCode: String
)
