/*
 * Describes the JSON body of a group verification response, which Moshi parses into one immutable
 * value holding the group's profile, access settings, referral data and the current user's access.
 * Nested objects such as accessCode, splash and userAccess are read through the adapters Moshi
 * resolves for their types.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so the generated adapter rejects a payload where
 * any of these fields is missing or null.
 */
@JsonClass(generateAdapter = true)
data class VerifyGroupResponse(
    val about: String,
    val accessCode: AccessCode,
    val accessDefinition: AccessDefinition,
    val accessType: String,
    val acronym: String,
    val address: String,
    val alias: String,
    val canJoin: Boolean,
    val contact: String,
    val description: String,
    val displayPhoto: DisplayPhoto,
    val footer: String,
    val format: String,
    val hasReferral: Boolean,
    val id: Int,
    val name: String,
    val referralCode: String,
    val referrer: Referrer,
    val schedule: String,
    val splash: Splash,
    val userAccess: UserAccess,
    val website: String
)
