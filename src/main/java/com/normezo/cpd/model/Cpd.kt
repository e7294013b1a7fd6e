package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One CPD course as the cpd list and detail replies carry it (the fields of
 * CpdResponse.Data, with this package's AccessControl and Sponsor). Every field is nullable.
 */
@JsonClass(generateAdapter = true)
data class Cpd(
    @param:Json(name = "accessControl") val accessControl: AccessControl?,
    @param:Json(name = "authorDescription") val authorDescription: String?,
    @param:Json(name = "authorName") val authorName: String?,
    @param:Json(name = "beginAt") val beginAt: String?,
    @param:Json(name = "country") val country: String?,
    @param:Json(name = "createdAt") val createdAt: String?,
    @param:Json(name = "displayPhoto") val displayPhoto: String?,
    @param:Json(name = "displayPriority") val displayPriority: Int?,
    @param:Json(name = "endAt") val endAt: String?,
    @param:Json(name = "excerpt") val excerpt: String?,
    @param:Json(name = "description") val description: String?,
    @param:Json(name = "groupDetailsId") val groupDetailsId: Int?,
    @param:Json(name = "id") val id: Int?,
    @param:Json(name = "ownerId") val ownerId: Int?,
    @param:Json(name = "parentModuleId") val parentModuleId: Int?,
    @param:Json(name = "sponsorVideoUrl") val sponsorVideoUrl: String?,
    @param:Json(name = "status") val status: String?,
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "type") val type: String?,
    @param:Json(name = "viewUrl") val viewUrl: String?,
    @param:Json(name = "sponsor") val sponsor: Sponsor?
)
