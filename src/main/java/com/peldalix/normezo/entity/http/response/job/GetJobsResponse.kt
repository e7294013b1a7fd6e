/*
 * Models the JSON body of a jobs listing for Moshi: a top-level object whose "data" array becomes
 * Job entries and whose "meta" object holds two integer id lists. Moshi's codegen builds an
 * adapter for each annotated class. A property with a Kotlin default takes that default when its
 * key is absent, and a JSON null gives null because every property is nullable. Nested types model
 * each job's photos, recruiter, organization and reaction counts.
 */
package com.peldalix.normezo.entity.http.response.job

import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetJobsResponse(
    @Json(name = "data")
    val jobs: List<Job>? = listOf(),
    @Json(name = "meta")
    val meta: Meta? = Meta()
){
    /**
     * Both lists default to empty when the key is missing, so a caller only has to handle null
     * when the server sends an explicit null.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "likedPostIds")
        val likedPostIds: List<Int>? = listOf(),
        @Json(name = "followedPostIds")
        val followedPostIds : List<Int>? = listOf()
    )
    /**
     * All fields default, so a bare Job() is valid; text fields default to "", and organization,
     * myReaction and status default to null.
     */
    @JsonClass(generateAdapter = true)
    data class Job(
        @Json(name = "id")
        val id: Int? = 0,
        @Json(name = "code")
        val code: String? = "",
        @Json(name = "title")
        val title: String? = "",
        @Json(name = "employer")
        val employer: String? = "",
        @Json(name = "location")
        val location: Any? = null,
        @Json(name = "description")
        val description: String? = "",
        @Json(name = "userTypes")
        val userTypes: List<String>? = listOf(),
        @Json(name = "publishedAt")
        val publishedAt: String? = "",
        @Json(name = "recruiter")
        val recruiter: Recruiter? = Recruiter(),
        @Json(name = "postStats")
        val postStats: PostStats? = PostStats(),
        @Json(name = "businessNature")
        val businessNature: String? = "",
        @Json(name = "headline")
        val headline: String? = "",
        @Json(name = "thumbnail")
        val thumbnail: DisplayPhoto? = DisplayPhoto(),
        @Json(name = "photo")
        val displayPhoto: DisplayPhoto? = DisplayPhoto(),
        @Json(name = "organization")
        val organization: Organization? = null,
        @Json(name = "myReaction")
        val myReaction: ReactionResponse? = null,
        @Json(name = "status")
        val status:String?=null
    ){
        // Only the id is read; any other keys in the organization object are skipped.
        @JsonClass(generateAdapter = true)
        data class Organization(
            @Json(name = "id")
            val id: Int? = 0
        )

        // Width and height are decoded as strings, so a numeric JSON value here would fail to
        // parse.
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url")
            val url: String? = "",
            @Json(name = "width")
            val width: String? = "",
            @Json(name = "height")
            val height: String? = ""
        )

        // The DisplayPhoto("") default resolves to the nested Recruiter.DisplayPhoto, not
        // Job.DisplayPhoto.
        @JsonClass(generateAdapter = true)
        data class Recruiter(
            @Json(name = "id")
            val id: Int? = 0,
            @Json(name = "firstName")
            val firstName: String? = "",
            @Json(name = "lastName")
            val lastName: String? = "",
            @Json(name = "displayPhoto")
            val displayPhoto: DisplayPhoto? = DisplayPhoto(""),
            @Json(name = "role")
            val role: String? = ""
        ){
            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                val url: String? = ""
            )
        }

        // No defaults here, so Kotlin code must pass both arguments.
        @JsonClass(generateAdapter = true)
        data class Reactions(
            @Json(name = "data")
            val data: List<Item>?,
            @Json(name = "meta")
            val meta: Meta?
        ){
            /**
             * The "uuid" key maps to id.
             */
            @JsonClass(generateAdapter = true)
            data class Item(
                @Json(name = "uuid")
                val id: String?,
                @Json(name = "name")
                val name: String?,
                @Json(name = "count")
                val count: Int?
            )
            /**
             * Same shape name as the top-level Meta but a separate type holding only a count.
             */
            @JsonClass(generateAdapter = true)
            data class Meta(
                @Json(name = "count")
                val count: Int?
            )
        }
    }
}
