/*
 * Describes a group as parsed from JSON by Moshi-generated adapters, one for each class marked
 * @JsonClass, with each property bound to the key named in its @Json annotation. Every property
 * except id has a default, so a missing key takes that default through a defaults constructor, the
 * same way DisplayPhotoJsonAdapter does; id has none and must be present. Most properties are
 * nullable, so an explicit JSON null is kept as null rather than replaced by the default; schedule
 * and memberCount are not nullable.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults such as AccessCode() and DisplayPhoto() build objects whose own fields hold their
 * defaults, so a missing nested key yields a filled object rather than null.
 */
@JsonClass(generateAdapter = true)
data class GroupResponse(
    @Json(name = "about")
    val about: String? = "",
    @Json(name = "accessCode")
    val accessCode: AccessCode? = AccessCode(),
    @Json(name = "accessDefinition")
    val accessDefinition: AccessDefinition? = AccessDefinition(),
    @Json(name = "acronym")
    val acronym: String? = "",
    @Json(name = "address")
    val address: String? = "",
    @Json(name = "alias")
    val alias: String? = "",
    @Json(name = "canJoin")
    val canJoin: Boolean? = false,
    @Json(name = "contact")
    val contact: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "displayPhoto")
    val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    @Json(name = "footer")
    val footer: String? = "",
    @Json(name = "format")
    val format: String? = "",
    @Json(name = "hasReferral")
    val hasReferral: Boolean? = false,
    @Json(name = "id")
    @JvmField
    val id: Int,
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "referralCode")
    val referralCode: String? = "",
    @Json(name = "schedule")
    val schedule: String = "",
    @Json(name = "splash")
    val splash: Splash? = Splash(),
    @Json(name = "userAccess")
    val userAccess: UserAccess? = UserAccess(),
    @Json(name = "website")
    val website: String? = "",
    @Json(name = "displayIcon")
    val displayIcon: DisplayIcon? = DisplayIcon(),
    @Json(name = "privacy")
    val privacy: String? = null,
    @Json(name = "country")
    val country: String? = "",
    @Json(name = "memberCount")
    val memberCount: Int = 0,
    @Json(name = "createdAt")
    val createdAt: String? = null,
) {
    // Each nested type gets its own generated adapter, which the outer adapter uses for the
    // matching key.
    @JsonClass(generateAdapter = true)
    data class DisplayIcon(
        @Json(name = "url")
        val url: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class Splash(
        @Json(name = "url")
        val url: String? = "",
        @Json(name = "background")
        val background: String? = ""
    )

    // Holds its own accessCode and referralCode strings, read from the nested userAccess object
    // and separate from the outer referralCode property and the AccessCode type.
    @JsonClass(generateAdapter = true)
    data class UserAccess(
        @Json(name = "accessCode")
        val accessCode: String? = "",
        @Json(name = "accessType")
        val accessType: String? = "",
        @Json(name = "referralCode")
        val referralCode: String? = ""
    )

    // The lengths default to 0 and the placeholder to an empty string when their keys are absent.
    @JsonClass(generateAdapter = true)
    data class AccessCode(
        @Json(name = "maxLength")
        val maxLength: Int? = 0,
        @Json(name = "minLength")
        val minLength: Int? = 0,
        @Json(name = "placeHolder")
        val placeHolder: String? = ""
    )

    // Missing lists become empty lists, while a JSON null for either key stays null.
    @JsonClass(generateAdapter = true)
    data class AccessDefinition(
        @Json(name = "home")
        val home: List<String>? = emptyList(),
        @Json(name = "primary")
        val primary: List<String>? = emptyList()
    )

    /** [id] for Java callers that use the getter (the Java routers read the field). */
    fun getId(): Int = id
}
