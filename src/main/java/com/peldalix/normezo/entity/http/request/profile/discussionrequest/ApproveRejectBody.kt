/*
 * Single-field JSON request body holding a status string; Moshi generates its adapter.
 */
package com.peldalix.normezo.entity.http.request.profile.discussionrequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApproveRejectBody(
        val requestStatus: String
)
