package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser

/**
 * Every field defaults to null, so an empty annotation can be built. fromIndex and toIndex are
 * taken as given, with no range or ordering check here.
 */
@m_2(generateAdapter = true)
data class DiscussionAnnotation(
    @k_2(name = "fromIndex") val fromIndex: Int? = null,
    @k_2(name = "toIndex") val toIndex: Int? = null,
    @k_2(name = "annotationType") val annotationType: String? = null,
    @k_2(name = "user") val user: AnnotationUser? = null,
    @k_2(name = "topic") val topic: DiscussionTopic? = null,
    @k_2(name = "objectId") val objectId: Int? = null,
    @k_2(name = "objectType") val objectType: String? = null,
)
