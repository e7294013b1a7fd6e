/*
 * Holds a nullable email address for JSON, plus a read-only userNameField property whose getter
 * always returns "email".
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateEmailBody(@Json(name = "email") val email: String?) {

  @Json(name = "userNameField")
  val userNameField: String
    get() = "email"

}
