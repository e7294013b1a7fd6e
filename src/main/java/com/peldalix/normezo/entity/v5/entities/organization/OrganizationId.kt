/*
 * Moshi-mapped wrapper for an organization id, which defaults to -1 when absent.
 */
package com.peldalix.normezo.entity.v5.entities.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationId(
	@Json(name = "id") val id: Int? = -1,
)
