/*
 * Request body carrying a single status string, which is "request" unless another value is given.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqToJoinGroupRequest(
    @Json(name = "status")
    val status: String = "request"
)
