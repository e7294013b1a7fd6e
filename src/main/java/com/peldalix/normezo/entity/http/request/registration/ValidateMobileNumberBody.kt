/*
 * Carries a nullable primary phone number for JSON, with a read-only userNameField property whose
 * getter always returns "primaryPhoneNumber".
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateMobileNumberBody(
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String?) {

  @Json(name = "userNameField")
  val userNameField: String
    get() = "primaryPhoneNumber"
}
