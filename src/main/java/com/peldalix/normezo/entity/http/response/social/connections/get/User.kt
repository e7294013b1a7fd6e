/*
 * Models one user in the connections list reply, with nullable nested objects for the connection
 * and the photo, and Moshi's generated adapters read each class. Affiliation nests an
 * Organization, which nests a Loc, and every level gives each field a default, so partial JSON
 * still parses. isFollowed is a var, so it can be changed after parsing.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * id is non-null and has no default, so a reply without it fails to parse; a missing isFollowed
 * becomes false.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "connection") val connection: Connection?,
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "role") val role: String?,
    @Json(name = "isFollowed") var isFollowed: Boolean = false
) : Serializable {
    /** An affiliation as its adapter reads it; every field has a default, so any key may be missing. */
    @JsonClass(generateAdapter = true)
    data class Affiliation(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "position") val position: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "organization") val organization: Organization? = null
    ) : Serializable {
        /**
         * An organization whose location key is absent keeps a null location.
         */
        @JsonClass(generateAdapter = true)
        data class Organization(
            @Json(name = "id") val id: Int = 0,
            @Json(name = "name") val name: String? = null,
            @Json(name = "location") val location: Loc? = null
        ) : Serializable {
            /**
             * Each part of the place is optional text that defaults to null.
             */
            @JsonClass(generateAdapter = true)
            data class Loc(
                @Json(name = "city") val city: String? = null,
                @Json(name = "country") val country: String? = null,
                @Json(name = "province") val province: String? = null
            ) : Serializable
        }
    }
}
