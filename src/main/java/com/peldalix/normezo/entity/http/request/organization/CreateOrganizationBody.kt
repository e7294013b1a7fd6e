/*
 * Request body for one organization entry; organization, organizationName and type have no
 * defaults and must be supplied, while the others default to empty text or null.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.common.Location

@JsonClass(generateAdapter = true)
data class CreateOrganizationBody(
    val id: Int = 0,
	val businessNature: String? = "",
	val course: String? = "",
	val location: Location? = null,
	val mobileNumber: MobileNumber? = null,
	val organization: Organization?,
	val organizationName: String,
	val position: String? = "",
	val startDate: String? = null,
    val endDate: String? = null,
	val type: String,
	val user: User? = null,
    val description: String? = ""
)
