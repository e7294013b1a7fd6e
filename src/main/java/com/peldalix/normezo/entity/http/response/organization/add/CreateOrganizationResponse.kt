/*
 * Single created-organization record. Every property is non-null, so the generated adapter rejects
 * JSON that lacks any of them.
 */
package com.peldalix.normezo.entity.http.response.organization.add

import com.peldalix.normezo.entity.http.common.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrganizationResponse(
    val id: Int,
    val info: Info,
    val location: Location,
    val organization: Organization,
    val organizationName: String,
    val position: String,
    val type: String
)
