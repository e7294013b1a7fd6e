package com.peldalix.normezo.entity.v5.entities.organization

import ci.k_2
import ci.m_2

/**
 * A missing id defaults to -1, the same value Organization uses when no organization is given.
 */
@m_2(generateAdapter = true)
data class OrganizationId(
	@k_2(name = "id") val id: Int? = -1,
)
