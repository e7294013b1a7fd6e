/*
 * Moshi request body for creating a job post, whose caption holds raw text and at most one
 * nullable annotation. That annotation uses Caption's own nested Annotation type, not the newsfeed
 * response Annotation imported by CommentBody.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateJobPostBody(
    val title: String,
    val employer: String,
    val caption: Caption,
    val locations: List<String>,
    val userType: List<String>,
    val description: String,
    val status: String
) {
    @JsonClass(generateAdapter = true)
    data class Caption(
        val rawText: String,
        val annotations: Annotation?
    ) {
        /**
         * Both user and topic must be present, and each serializes as an object holding only an
         * id.
         */
        @JsonClass(generateAdapter = true)
        data class Annotation(
            val fromIndex: Int,
            val toIndex: Int,
            val annotationType: String,
            val user: User,
            val topic: Topic,
            val objectId: Int?,
            val objectType: String
        ) {
            @JsonClass(generateAdapter = true)
            data class User(
                val id: Int
            )

            @JsonClass(generateAdapter = true)
            data class Topic(
                val id: Int
            )
        }
    }
}
