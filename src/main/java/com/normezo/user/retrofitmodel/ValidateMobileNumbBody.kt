/*
 * Moshi-serialized body carrying a phone number to validate; userNameField is sent as
 * "primaryPhoneNumber" unless overridden.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateMobileNumbBody(
    @Json(name = "primaryPhoneNumber")
    val primaryPhoneNumber: String?,
    @Json(name = "userNameField")
    val userNameField: String = "primaryPhoneNumber"
)
