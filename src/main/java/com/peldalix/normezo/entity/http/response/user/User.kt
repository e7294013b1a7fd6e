/*
 * Moshi model of a user profile as read from a JSON response, with nested types for options,
 * groups and stats. Each class gets a generated Moshi adapter. Every field except id has a
 * default, so the default is used when its key is missing. Two derived values are computed once,
 * when the object is built, from the parsed fields.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.InterestResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.enums.ProfileContactType

/**
 * The id parameter has no default and a non-null type, so Moshi's generated adapter fails with a
 * JsonDataException when the id key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "birthdate")
    var birthdate: String? = "",
    @Json(name = "description")
    var description: String? = "",
    @Json(name = "displayPhoto")
    val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    @Json(name = "email")
    var email: String? = "",
    @Json(name = "firstName")
    val firstName: String? = "",
    @Json(name = "middleName")
    val middleName: String? = "",
    @Json(name = "gender")
    var gender: String? = "",
    @Json(name = "groups")
    val groups: Groups? = Groups(),
    @Json(name = "id")
    val id: Int,
    @Json(name = "isEmailVerified")
    var isEmailVerified: Boolean? = false,
    @Json(name = "lastName")
    val lastName: String? = "",
    @Json(name = "location")
    var location: Location? = Location(),
    @Json(name = "mobile")
    var mobile: String? = "",
    @Json(name = "options")
    val options: Options? = null,
    @Json(name = "role")
    val role: String? = "",
    @Json(name = "roles")
    val roles: List<String>? = listOf(),
    @Json(name = "status")
    val status: String? = "",
    @Json(name = "types")
    val types: List<String>? = listOf(),
    @Json(name = "userRole")
    val userRole: List<String>? = listOf(),
    @Json(name = "userStats")
    val userStats: UserStats? = UserStats(),
    @Json(name = "username")
    val username: String? = "",
    @Json(name = "isTester")
    val isTester: Boolean? = false,
    @Json(name = "createdAt")
    val createdAt: String? = "",
    @Json(name = "country")
    val country: String? = "",
    @Json(name = "province")
    val province: String? = "",
    @Json(name = "city")
    val city: String? = "",
    @Json(name = "isMobileNumberVerified")
    var isMobileNumberVerified: Boolean? = false,
    @Json(name = "interests")
    val interests: List<InterestResponse>? = emptyList(),
    @Json(name = "is_pt")
    val isPt: Boolean = false
) {
    // Built by string interpolation, so "Jo" and "Lee" give "Jo Lee", and a null name part shows
    // as the text null.
    val fullName: String = "$firstName $lastName"
    // Fixed at construction, so later changes to the var email do not update it. When username and
    // email are equal, including both left at the default "", the result is EMAIL; any difference
    // gives MOBILE.
    val registrationMethod: String =
        if (username == email) ProfileContactType.EMAIL.value else ProfileContactType.MOBILE.value


    // adminAccess is typed Any?, so Moshi fills it with whatever generic map, list or scalar value
    // the JSON holds.
    @JsonClass(generateAdapter = true)
    data class Options(
        @Json(name = "adminAccess")
        val adminAccess: Any?,
        @Json(name = "notifications")
        val notifications: List<Notification>? = listOf(),
        @Json(name = "procurement")
        val procurement: Procurement?
    ) {
        /**
         * Both flags are nullable Booleans with no defaults.
         */
        @JsonClass(generateAdapter = true)
        data class Procurement(
            @Json(name = "agreed")
            val agreed: Boolean?,
            @Json(name = "isHomepage")
            val isHomepage: Boolean?
        )

        @JsonClass(generateAdapter = true)
        data class Notification(
            @Json(name = "actee")
            val actee: String?,
            @Json(name = "action")
            val action: String?,
            @Json(name = "actor")
            val actor: String?,
            @Json(name = "object")
            val `object`: String?,
            @Json(name = "value")
            val value: Boolean?
        )
    }

    // The items property has no @Json name, so it is read from the JSON key "items".
    @JsonClass(generateAdapter = true)
    data class Groups(
        val items: List<GroupResponse>? = emptyList(),
    )

    // followers and following are Long, while the other counters are Int.
    @JsonClass(generateAdapter = true)
    data class UserStats(
        @Json(name = "comments")
        val comments: Int? = 0,
        @Json(name = "connections")
        val connections: Int? = 0,
        @Json(name = "followers")
        val followers: Long? = 0,
        @Json(name = "following")
        val following: Long? = 0,
        @Json(name = "posts")
        val posts: Int? = 0,
        @Json(name = "votes")
        val votes: Int? = 0
    )
}
