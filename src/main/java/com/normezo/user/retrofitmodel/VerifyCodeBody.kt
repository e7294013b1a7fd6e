/*
 * Moshi-serialized body carrying a verification code, which must be non-null.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeBody(
    @Json(name = "code")
    val code: String
)
