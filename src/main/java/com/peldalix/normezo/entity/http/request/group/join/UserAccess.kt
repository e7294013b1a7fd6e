/*
 * Code and type nested under userAccess; both nullable, and accessType defaults to "regular" when
 * omitted.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAccess(
    @Json(name = "accessCode")
    val accessCode: String? = null,

    @Json(name = "accessType")
    val accessType: String? = "regular"
)
