/*
 * Moshi decodes locale metadata: a code, group flag, version and mutable list of home strings.
 */
package com.peldalix.normezo.entity.http.response.locales

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
class LocaleInfo(
    val code: String,
    val hasGroup: Boolean,
    val home: ArrayList<String>,
    val version: Int
)
