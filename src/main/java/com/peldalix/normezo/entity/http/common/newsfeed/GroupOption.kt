/*
 * Branding, contact and length-limit settings for a newsfeed group, parsed by Moshi; no field has
 * a default, so every key must be present and non-null.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.squareup.moshi.JsonClass

/**
 * A plain class rather than a data class, so it has no generated equals, copy or toString.
 */
@JsonClass(generateAdapter = true)
class GroupOption(
    val splashUrl: String,
    val splashBackground: String,
    val headerName: String,
    val displayPhoto: String,
    val about: String,
    val schedule: String,
    val contact: String,
    val address: String,
    val alias: String,
    val website: String,
    val acronym: String,
    val description: String,
    val accessCodePlaceHolder: String,
    val footer: String,
    val format: String,
    val minLength: Int,
    val maxLength: Int
)
