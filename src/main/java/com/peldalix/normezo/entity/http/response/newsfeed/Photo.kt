/*
 * Moshi-decoded photo whose URL, width and height are all required strings.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(
    val url: String,
    val width: String,
    val height: String
)
