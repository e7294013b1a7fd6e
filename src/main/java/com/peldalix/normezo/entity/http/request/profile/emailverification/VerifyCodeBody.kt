/*
 * One-field JSON body; @Json pins the key to "code" even if the property is renamed.
 */
package com.peldalix.normezo.entity.http.request.profile.emailverification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeBody(
    @Json(name = "code") val code: String
)
