/*
 * Moshi-serializable profile-update body built from core Location and Photo models and a nested
 * phone-number wrapper; every field defaults to null, so it can be built with any subset set.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.JsonClass
import com.normezo.core.model.Location
import com.normezo.core.model.Photo

@JsonClass(generateAdapter = true)
data class UpdateProfileBody(
        val canContact: Boolean? = null,
        val description: String? = null,
        val displayPhoto: Photo? = null,
        val firstName: String? = null,
        val middleName: String? = null,
        val gender: String? = null,
        val lastName: String?= null,
        val birthdate: String?= null,
        val primaryPhoneNumber: PrimaryPhoneNumber?= null,
        val types: List<String>? = null,
        val location: Location? = null
) {
    /**
     * Unlike the outer fields, rawText defaults to an empty string rather than null.
     */
    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(val rawText: String? = "")
}
