/*
 * Carries the reply to deleting a connection: a single success flag.
 */
package com.peldalix.normezo.entity.http.response.social.connections.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteConnectionResponse(val success: Boolean)
