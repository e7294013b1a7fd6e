package com.peldalix.normezo.entity.http.common.connections

import moshi.Json
import moshi.JsonClass
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse

/**
 * When "content" is absent, the default wraps an empty list.
 */
@JsonClass(generateAdapter = true)
data class ConnectionSearchCache(

        @Json(name = "content")
        val content: SocialSuggestionsResponse = SocialSuggestionsResponse(emptyList())

)
