package com.peldalix.normezo.entity.http.response.newsfeed

import app.model.enums.MentionType

/**
 * Returns only USER_MENTION annotations; a null annotations list gives an empty list, not null.
 */
fun Caption.getUserMentioned(): List<Annotation> =
    annotations?.filter { it.annotationType == MentionType.USER_MENTION.description }
        ?: emptyList()
