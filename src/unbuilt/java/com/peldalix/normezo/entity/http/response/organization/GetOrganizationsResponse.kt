package com.peldalix.normezo.entity.http.response.organization

import ci.k_2
import ci.m_2

/**
 * Every field is nullable and has a default, so callers must handle both null and the default
 * placeholder values.
 */
@m_2(generateAdapter = true)
data class GetOrganizationsResponse (
    @k_2(name = "items")                   val items           : List<Group>? = emptyList()
) {
    @m_2(generateAdapter = true)
    data class Group (
        @k_2(name = "id")                  val id              : Int? = 0,
        @k_2(name = "name")                val name            : String? = "",
        @k_2(name = "location")            val location        : Location? = Location(),
        @k_2(name = "displayPhoto")        val displayPhoto    : DisplayPhoto? = DisplayPhoto(),
        @k_2(name = "mobile")              val mobile          : Mobile? = Mobile()
    ) {
        @m_2(generateAdapter = true)
        data class Location (
            @k_2(name = "id")              val id              : Any? = Any(),
            @k_2(name = "country")         val country         : String? = ""
        )

        /**
         * DisplayPhoto and Mobile declare no fields, so nothing sent under these keys is kept
         * after parsing.
         */
        @m_2(generateAdapter = true)
        class DisplayPhoto ()

        @m_2(generateAdapter = true)
        class Mobile ()
    }
}
