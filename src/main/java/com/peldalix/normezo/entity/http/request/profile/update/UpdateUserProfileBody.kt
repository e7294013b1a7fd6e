/*
 * JSON body for a partial profile update in which every field is optional, and a nested type wraps
 * the phone number's raw text.
 */
package com.peldalix.normezo.entity.http.request.profile.update

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserProfileBody(
        val canContact: Boolean? = null,
        val description: String? = null,
        val displayPhoto: DisplayPhoto? = null,
        val firstName: String? = null,
        val middleName: String? = null,
        val gender: String? = null,
        val lastName: String? = null,
        val birthdate: String? = null,
        val primaryPhoneNumber: PrimaryPhoneNumber? = null,
        val types: List<String>? = null,
        val location: Location? = Location()
) {

    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(
            val rawText: String? = ""
    )
}
