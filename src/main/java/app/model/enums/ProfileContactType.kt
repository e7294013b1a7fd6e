/*
 * Pairs each contact type's value string with a field string; the mobile entry's field is
 * primaryPhoneNumber.
 */
package app.model.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProfileContactType(val value: String, val field: String) {
    EMAIL("email", "email"),
    MOBILE("mobile_number", "primaryPhoneNumber");

    companion object
}
