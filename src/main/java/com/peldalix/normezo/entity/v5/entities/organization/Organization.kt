package com.peldalix.normezo.entity.v5.entities.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.v5.entities.location.Location

/**
 * name and type have no defaults and must be passed. Other ids default to -1, which stands for no
 * id. isCurrent defaults from endDate, so an endDate of "Present" gives true; any other endDate,
 * or none, gives false.
 */
@JsonClass(generateAdapter = true)
data class Organization(
	@Json(name = "id") val id: Int = -1,
	@Json(name = "userId") val userId: Int = -1,
	@Json(name = "organization") val organization: OrganizationId = OrganizationId(-1),
	@Json(name = "name") val name: String?,
	@Json(name = "location") val location: Location? = Location(),
	@Json(name = "nature") val nature: String? = "",
	@Json(name = "type") val type: String?,
	@Json(name = "position") val position: String? = "",
	@Json(name = "course") val course: String? = "",
	@Json(name = "startDate") val startDate: String? = null,
	@Json(name = "endDate") val endDate: String? = null,
	@Json(name = "description") val description: String? = "",
	@Json(name = "isCurrent") val isCurrent: Boolean? = endDate == "Present",
) {
	companion object

	/** The business nature ([nature]) under the name the registration screens read. */
	val businessNature: String? get() = nature
}
