/*
 * Holds the username, password and country sent as one Moshi-mapped JSON body.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUserBody(
    val username: String,
    val password: String,
    val country: String
)
