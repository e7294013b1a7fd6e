/*
 * Holds a connection's id; it is nullable, so a missing or null id still parses.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Connection(
    @Json(name = "id") val id: Int?
) : Serializable
