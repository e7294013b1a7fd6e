/*
 * Suggestions list; each item is decoded as a SuggestedUser.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialSuggestionsResponse(
    val items: List<SuggestedUser>
)
