/*
 * Moshi request body wrapping one nested invitation object, whose integer id defaults to 0 when
 * not given.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinGroupWithInvitationRequest(
    @Json(name = "invitation")
    val invitation: Invitation
) {
    data class Invitation(
        val id: Int = 0
    )
}
