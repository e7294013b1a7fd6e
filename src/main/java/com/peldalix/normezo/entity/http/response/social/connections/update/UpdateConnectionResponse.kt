/*
 * Holds the reply to updating a connection: four nullable Ints, each null when its key is absent.
 */
package com.peldalix.normezo.entity.http.response.social.connections.update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateConnectionResponse(
    val followed: Int?,
    val follower: Int?,
    val actor: Int?,
    val actee: Int?
)
