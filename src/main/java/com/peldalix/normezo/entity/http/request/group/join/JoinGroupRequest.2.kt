package com.peldalix.normezo.entity.http.request.group.join

/**
 * accessType falls back to "regular" unless a caller overrides it.
 */
fun JoinGroupRequest.Companion.buildRequest(
    accessCode: String,
    accessType: String = "regular",
): JoinGroupRequest =
    JoinGroupRequest(
        userAccess = UserAccess(
            accessCode = accessCode,
            accessType = accessType,
        ),
    )
