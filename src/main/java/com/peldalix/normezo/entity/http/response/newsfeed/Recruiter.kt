/*
 * Moshi-decoded recruiter reference carrying only a required integer id.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recruiter(
    val id: Int
)
