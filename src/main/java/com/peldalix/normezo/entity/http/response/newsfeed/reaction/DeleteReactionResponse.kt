/*
 * Holds a single required success flag, read by a generated Moshi adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteReactionResponse(
    val success: Boolean
)
