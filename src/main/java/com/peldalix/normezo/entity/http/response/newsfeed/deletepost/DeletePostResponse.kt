/*
 * Models the delete-post reply as one success flag parsed by Moshi.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.deletepost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePostResponse(
    val success: Boolean
)
