/*
 * Carries only a required id, so Moshi parsing fails when it is absent.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostReactionResponse(
    val id: Int
)
