/*
 * A page of user search results plus metadata whose count and page may be absent from the JSON.
 */
package com.peldalix.normezo.entity.http.response.social.search.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser

@JsonClass(generateAdapter = true)
data class SearchUserResponse(
    @Json(name = "items") val items: List<SuggestedUser>,
    @Json(name = "meta") val meta: Meta
) {
    /**
     * Both fields are nullable, so a missing or null count or page decodes as null.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count") val count: Int?,
        @Json(name = "page") val page: String?
    )
}
