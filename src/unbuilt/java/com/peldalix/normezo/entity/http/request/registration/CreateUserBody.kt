package com.peldalix.normezo.entity.http.request.registration

import ci.m_2

/**
 * Carries the password in plain form; every field is required, so a null value cannot be
 * constructed.
 */
@m_2(generateAdapter = true)
data class CreateUserBody(
    val username: String,
    val password: String,
    val country: String
)
