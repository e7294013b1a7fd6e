/*
 * Moshi request body carrying an access code, its type and country, plus an optional group id.
 */
package com.peldalix.normezo.entity.http.request.group.verify

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupVerifyRequest(
    val accessCode: String,
    val accessType: String,
    val country: String,
    val groupId: Int? = null
)
