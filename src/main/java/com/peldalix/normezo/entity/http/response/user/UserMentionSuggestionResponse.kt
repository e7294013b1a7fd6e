/*
 * Holds a response body with a nullable list of SuggestedUser items and a nullable meta object
 * carrying a nullable count, each marked for Moshi adapter generation.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMentionSuggestionResponse(
    @Json(name = "items")
    val items: List<SuggestedUser>?,
    @Json(name = "meta")
    val meta: Meta?
) {
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count")
        val count: Int?
    )
}
