package com.peldalix.normezo.entity.v5.entities.organization

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.v5.entities.location.Location

/**
 * name and type have no defaults and must be passed. Other ids default to -1, which stands for no
 * id. isCurrent defaults from endDate, so an endDate of "Present" gives true; any other endDate,
 * or none, gives false.
 */
@m_2(generateAdapter = true)
data class Organization(
	@k_2(name = "id") val id: Int = -1,
	@k_2(name = "userId") val userId: Int = -1,
	@k_2(name = "organization") val organization: OrganizationId = OrganizationId(-1),
	@k_2(name = "name") val name: String?,
	@k_2(name = "location") val location: Location? = Location(),
	@k_2(name = "nature") val nature: String? = "",
	@k_2(name = "type") val type: String?,
	@k_2(name = "position") val position: String? = "",
	@k_2(name = "course") val course: String? = "",
	@k_2(name = "startDate") val startDate: String? = null,
	@k_2(name = "endDate") val endDate: String? = null,
	@k_2(name = "description") val description: String? = "",
	@k_2(name = "isCurrent") val isCurrent: Boolean? = endDate == "Present",
) {
	companion object
}
