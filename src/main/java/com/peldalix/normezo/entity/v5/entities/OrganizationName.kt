/*
 * Pairs an organization's integer id with its name for Moshi JSON.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationName(val id: Int, val name: String)
