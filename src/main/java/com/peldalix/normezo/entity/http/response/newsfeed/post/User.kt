/*
 * Post author as parsed by Moshi.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.squareup.moshi.JsonClass

/**
 * An absent displayPhoto key gets DisplayPhoto(), while an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class User (
    val id: Int,
    val displayPhoto: DisplayPhoto? = DisplayPhoto(),
    val name: String,
)
