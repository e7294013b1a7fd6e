/*
 * Holds a GetConnectionResponse under the JSON key "content", defaulting to a response built from
 * an empty list.
 */
package com.peldalix.normezo.entity.http.common.connections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse

@JsonClass(generateAdapter = true)
data class ConnectionFollowingCache(

        @Json(name = "content")
        val content: GetConnectionResponse = GetConnectionResponse(emptyList())

)
