/*
 * Describes the roles response: a list of roles, each with an id, a name and permission strings,
 * plus count and page metadata. Moshi reads it through adapters that it finds by class name.
 */
package com.peldalix.normezo.entity.http.response.role

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRolesResponse(
    @Json(name = "data")
    val data: List<Data>? = listOf(),
    @Json(name = "meta")
    val meta: Meta? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "permissions")
        val permissions: List<String>?,
    )

    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count")
        val count: Int?,
        @Json(name = "page")
        val page: String?,
    )
}
