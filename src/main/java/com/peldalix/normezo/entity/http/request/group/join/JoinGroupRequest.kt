package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An omitted userAccess defaults to null rather than failing deserialisation.
 */
@JsonClass(generateAdapter = true)
data class JoinGroupRequest(
    @Json(name = "userAccess")
    val userAccess: UserAccess? = null
) {
    /**
     * Empty companion object, kept so extension functions can be declared on it.
     */
    companion object
}
