/*
 * Moshi-serialized body carrying an email to validate; userNameField is sent as "email" unless
 * overridden.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateEmailBody(
    @Json(name = "email")
    val email: String?,
    @Json(name = "userNameField")
    val userNameField: String = "email"
)
