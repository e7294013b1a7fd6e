/*
 * Describes a user profile decoded from JSON by Moshi, with nested types for groups, options,
 * statistics and interests, each with its own generated adapter. Defaults fill keys the JSON
 * leaves out, but an explicit null still yields null for nullable fields. id has no default, so a
 * payload without it fails to decode.
 */
package com.normezo.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.Photo
import app.model.enums.ProfileContactType
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * Only constructor properties take part in the data-class equals, copy and toString; the two body
 * properties are recomputed whenever copy builds a new instance.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "birthdate") var birthdate: String? = "",
    @Json(name = "description") var description: String? = "",
    @Json(name = "displayPhoto") val displayPhoto: Photo? = Photo(),
    @Json(name = "email") var email: String? = "",
    @Json(name = "firstName") val firstName: String? = "",
    @Json(name = "middleName") val middleName: String? = "",
    @Json(name = "gender") var gender: String? = "",
    @Json(name = "groups") val groups: Groups? = Groups(),
    @Json(name = "id") val id: Int,
    @Json(name = "isEmailVerified") var isEmailVerified: Boolean? = false,
    @Json(name = "lastName") val lastName: String? = "",
    @Json(name = "mobile") var mobile: String? = "",
    @Json(name = "options") val options: Options? = null,
    @Json(name = "role") val role: String? = "",
    @Json(name = "roles") val roles: List<String>? = emptyList(),
    @Json(name = "status") val status: String? = "",
    @Json(name = "types") val types: List<String>? = emptyList(),
    @Json(name = "userRole") val userRole: List<String>? = emptyList(),
    @Json(name = "userStats") val userStats: UserStats? = UserStats(),
    @Json(name = "username") val username: String? = "",
    @Json(name = "isTester") val isTester: Boolean? = false,
    @Json(name = "createdAt") val createdAt: String? = "",
    @Json(name = "country") val country: String? = "",
    @Json(name = "province") val province: String? = "",
    @Json(name = "city") val city: String? = "",
    @Json(name = "isMobileNumberVerified") var isMobileNumberVerified: Boolean? = false,
    @Json(name = "is_pt") val isPt: Boolean = false,
    @Json(name = "interests") val interests: List<UserInterest>? = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class Groups(
        val items: List<GroupResponse>? = listOf()
    )

    // adminAccess is typed Any?, so it holds whatever generic structure Moshi builds for that
    // JSON, such as a map or a list.
    @JsonClass(generateAdapter = true)
    data class Options(
        @Json(name = "adminAccess") val adminAccess: Any?,
        @Json(name = "notifications") val notifications: List<Notification>? = emptyList(),
        @Json(name = "procurement") val procurement: Procurement?
    ) {
        /**
         * The object field needs backticks because object is a Kotlin keyword.
         */
        @JsonClass(generateAdapter = true)
        data class Notification(
            @Json(name = "actee") val actee: String?,
            @Json(name = "action") val action: String?,
            @Json(name = "actor") val actor: String?,
            @Json(name = "object") val `object`: String?,
            @Json(name = "value") val value: Boolean?
        )

        @JsonClass(generateAdapter = true)
        data class Procurement(
            @Json(name = "agreed") val agreed: Boolean?,
            @Json(name = "isHomepage") val isHomepage: Boolean?
        )
    }

    // followers and following are Long while the other counters are Int, so only those two can
    // exceed Int.MAX_VALUE.
    @JsonClass(generateAdapter = true)
    data class UserStats(
        @Json(name = "comments") val comments: Int? = 0,
        @Json(name = "connections") val connections: Int? = 0,
        @Json(name = "followers") val followers: Long? = 0,
        @Json(name = "following") val following: Long? = 0,
        @Json(name = "posts") val posts: Int? = 0,
        @Json(name = "votes") val votes: Int? = 0
    )

    @JsonClass(generateAdapter = true)
    data class UserInterest(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String
    )

    // Joins firstName and lastName once, at construction: Ana and Lee give "Ana Lee"; middleName
    // is left out.
    val fullName = "$firstName $lastName"

    // A username equal to the e-mail address means the account was registered by e-mail
    val registrationMethod = if (username == email) {
        // The == comparison also picks EMAIL when both are null or both are empty, as the defaults
        // leave them; since email is a var, later changes to it do not update this value.
        ProfileContactType.EMAIL.value
    } else {
        // Any difference, such as username jdoe with any other e-mail, picks MOBILE.
        ProfileContactType.MOBILE.value
    }
}
