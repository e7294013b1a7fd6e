package com.peldalix.normezo.entity.http.response.groups

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * The same group list may arrive under "items" or "data"; both default to empty lists.
 */
@m_2(generateAdapter = true)
data class GetGroupsResponse(
    @k_2(name = "items") val items: List<GroupResponse>? = listOf(),
    @k_2(name = "data") val itemsV2: List<GroupResponse>? = listOf()
)
