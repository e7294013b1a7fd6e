/*
 * Holds a SocialSuggestionsResponse under the JSON key "content", defaulting to a response built
 * from an empty list.
 */
package com.peldalix.normezo.entity.http.common.connections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse

@JsonClass(generateAdapter = true)
data class ConnectionSearchCache(

        @Json(name = "content")
        val content: SocialSuggestionsResponse = SocialSuggestionsResponse(emptyList())

)
