/*
 * Moshi-adapted reply to deleting an affiliation. success stays false when the key is absent.
 */
package com.peldalix.normezo.entity.http.response.profile.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAffiliationResponse(val success:Boolean = false)
