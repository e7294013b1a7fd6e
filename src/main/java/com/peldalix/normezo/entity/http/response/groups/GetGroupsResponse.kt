/*
 * Moshi fills two separate group lists, one from the items key and one from the data key; either
 * stays empty when its key is absent.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.v5.entities.GroupResponse

@JsonClass(generateAdapter = true)
data class GetGroupsResponse(
    @Json(name = "items") val items: List<GroupResponse>? = listOf(),
    @Json(name = "data") val itemsV2: List<GroupResponse>? = listOf()
)
