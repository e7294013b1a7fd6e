/*
 * Maps the organization update response body, with small nested objects for the number,
 * organization and user.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.common.Location

/**
 * Every property is non-null and has no default, so a missing or null key makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class UpdateOrganizationResponse(
    val businessNature: String,
    val course: String,
    val id: Int,
    val location: Location,
    val mobileNumber: MobileNumber,
    val organization: Organization,
    val organizationName: String,
    val position: String,
    val type: String,
    val user: User
)
