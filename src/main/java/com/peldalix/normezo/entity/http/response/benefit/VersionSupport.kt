/*
 * The android and ios keys must both be present and non-null, or Moshi decoding fails.
 */
package com.peldalix.normezo.entity.http.response.benefit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VersionSupport(
    val android: String,
    val ios: String
)
