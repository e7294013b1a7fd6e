/*
 * Join-group request body whose one optional field nests a UserAccess; the empty companion lets
 * buildRequest be called on the type.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinGroupRequest(
    @Json(name = "userAccess")
    val userAccess: UserAccess? = null
) {
    companion object
}

/**
 * Always fills userAccess, with accessType defaulting to "regular" when the caller gives none.
 */
fun JoinGroupRequest.Companion.buildRequest(
    accessCode: String,
    accessType: String = "regular",
): JoinGroupRequest =
    JoinGroupRequest(
        userAccess = UserAccess(
            accessCode = accessCode,
            accessType = accessType,
        ),
    )
