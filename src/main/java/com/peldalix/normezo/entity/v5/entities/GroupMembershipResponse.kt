/*
 * Models a JSON response as nested nullable data classes: data holds an invitation with id, code
 * and status, and every property defaults to null so any field may be absent.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMembershipResponse(
    @Json(name = "data") val data: MembershipData? = null
) {
    @JsonClass(generateAdapter = true)
    data class MembershipData(
        @Json(name = "invitation") val invitation: GroupInvitation? = null
    )

    @JsonClass(generateAdapter = true)
    data class GroupInvitation(
        @Json(name = "id")     val id: Int? = null,
        @Json(name = "code")   val code: String? = null,
        @Json(name = "status") val status: String? = null
    )
}
