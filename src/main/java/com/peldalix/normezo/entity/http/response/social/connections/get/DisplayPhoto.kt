/*
 * Holds a user's photo url, which is null when the reply omits it.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DisplayPhoto(val url: String?) : Serializable
