/*
 * Models the JSON body of an organization list as an items array of Group entries, each with id,
 * name, location and two property-less nested objects. Every property is nullable with a default,
 * so an absent field keeps its default while an explicit JSON null becomes null.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrganizationsResponse (
    @Json(name = "items")                   val items           : List<Group>? = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class Group (
        @Json(name = "id")                  val id              : Int? = 0,
        @Json(name = "name")                val name            : String? = "",
        @Json(name = "location")            val location        : Location? = Location(),
        @Json(name = "displayPhoto")        val displayPhoto    : DisplayPhoto? = DisplayPhoto(),
        @Json(name = "mobile")              val mobile          : Mobile? = Mobile()
    ) {
        @JsonClass(generateAdapter = true)
        data class Location (
            @Json(name = "id")              val id              : Any? = Any(),
            @Json(name = "country")         val country         : String? = ""
        )

        @JsonClass(generateAdapter = true)
        class DisplayPhoto ()

        @JsonClass(generateAdapter = true)
        class Mobile ()
    }
}
