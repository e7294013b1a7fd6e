/*
 * Moshi-mapped organization entry that links a Location and an OrganizationId with role details
 * such as position, course and dates. Missing ids default to -1. A second constructor takes the
 * defaults as a bit mask, and businessNature exposes nature under another name.
 */
package com.peldalix.normezo.entity.v5.entities.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.v5.entities.location.Location

/**
 * When JSON omits isCurrent, its value comes from the decoded endDate: "Present" gives true, and
 * "2021-06" or null gives false. The mask constructor does the same but treats endDate as null
 * when bit 1024 is also set. No bit is tested for name or type, so both are always taken as
 * passed.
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
	/**
	 * The form Java callers use for Kotlin's defaults: bit n of [defaults] set leaves the n-th
	 * parameter (from 0: id, userId, organization, ...) at its default; [marker] is unused.
	 */
	constructor(
		id: Int, userId: Int, organization: OrganizationId?, name: String?, location: Location?, nature: String?,
		type: String?, position: String?, course: String?, startDate: String?, endDate: String?,
		description: String?, isCurrent: Boolean?, defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
	) : this(
		if (defaults and 1 != 0) -1 else id,
		if (defaults and 2 != 0) -1 else userId,
		if (defaults and 4 != 0) OrganizationId(-1) else organization!!,
		name,
		if (defaults and 16 != 0) Location() else location,
		if (defaults and 32 != 0) "" else nature,
		type,
		if (defaults and 128 != 0) "" else position,
		if (defaults and 256 != 0) "" else course,
		if (defaults and 512 != 0) null else startDate,
		if (defaults and 1024 != 0) null else endDate,
		if (defaults and 2048 != 0) "" else description,
		if (defaults and 4096 != 0) (if (defaults and 1024 != 0) null else endDate) == "Present" else isCurrent,
	)

	/**
	 * An empty companion lets Organization.Companion serve as a receiver for extension functions.
	 */
	companion object

	/** The business nature ([nature]) under the name the registration screens read. */
	val businessNature: String? get() = nature
}
