/*
 * Declares Job, a fourteen-property data class that Moshi maps to and from JSON.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

import com.peldalix.normezo.entity.http.response.newsfeed.post.Thumbnail

/**
 * generateAdapter = true has Moshi's code generator create a JsonAdapter for Job; every property
 * is non-null and has no default.
 */
@JsonClass(generateAdapter = true)
data class Job(
    val id: Int,
    val code: String,
    val title: String,
    val employer: String,
    val location: String,
    val businessNature: String,
    val userTypes: List<String>,
    val description: String,
    val recruiter: Recruiter,
    val organization: Organization,
    val photo: Photo,
    val thumbnail: Thumbnail,
    val headline: String,
    val publishedAt: String
)
