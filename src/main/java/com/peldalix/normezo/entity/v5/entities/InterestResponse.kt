/*
 * Holds an interest's integer id and name, both required in JSON.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestResponse(@Json(name = "id") val id: Int,

  @Json(name = "name") val name: String)
