/*
 * Moshi model of five reaction flags, one nullable Boolean per reaction kind; a field missing from
 * the JSON decodes to null.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionResponse(
    @Json(name = "like") val like: Boolean?,
    @Json(name = "love") val love: Boolean?,
    @Json(name = "curious") val curious: Boolean?,
    @Json(name = "wow") val wow: Boolean?,
    @Json(name = "clap") val clap: Boolean?
)
