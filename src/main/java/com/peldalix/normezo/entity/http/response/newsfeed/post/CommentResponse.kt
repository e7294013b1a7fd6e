/*
 * Moshi model of a comment with its author, message, stats, annotations and the myReactions flags.
 * Its helper methods derive display data from these fields. They pick the three most-counted
 * reactions from the nested stats, filter annotations down to user mentions, and collapse the
 * boolean reaction flags into one ReactionType.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.enums.MentionType
import app.model.enums.ReactionType

@JsonClass(generateAdapter = true)
data class CommentResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "user") val user: User,
    @Json(name = "message") val message: String,
    @Json(name = "commentStats") val commentStats: CommentStats,
    @Json(name = "annotations") val annotations: List<Annotation> = emptyList(),
    @Json(name = "createdAt") val createdAt: String = "",
    @Json(name = "myReactions") val myReaction: Reaction
) {
    /**
     * Missing reactions or data give an empty list, and fewer than three items are returned in
     * full. Null counts sort below any number, so counts 5, null, 9, 2 yield 9, 5, 2.
     */
    fun getTop3Reaction(): List<CommentStats.Reactions.Item> {
        return (commentStats.reactions?.data ?: listOf()).sortedByDescending { it.count }.take(3)
    }

    /**
     * Keeps, in their original order, the annotations whose annotationType string equals the
     * USER_MENTION description. An omitted annotations key defaults to an empty list, giving an
     * empty result.
     */
    fun getUserMentioned(): List<Annotation> {
        val result = arrayListOf<Annotation>()
        annotations.forEach {
            if (it.annotationType == MentionType.USER_MENTION.description) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * when(true) compares each nullable flag to true, so null acts like false. The first match
     * wins in the order like, love, clap, curious, wow, so love and wow both true give LOVE, and
     * no true flag gives null.
     */
    fun getReactionType(): ReactionType? {
        return when (true) {
            myReaction.like -> return ReactionType.LIKE
            myReaction.love -> return ReactionType.LOVE
            myReaction.clap -> return ReactionType.CLAP
            myReaction.curious -> return ReactionType.CURIOUS
            myReaction.wow -> return ReactionType.WOW
            else -> null
        }
    }

    /**
     * Read from the myReactions key. Each flag may be null, but the object itself has no default,
     * so it must be present.
     */
    @JsonClass(generateAdapter = true)
    data class Reaction(
        @Json(name = "like") val like: Boolean?,
        @Json(name = "love") val love: Boolean?,
        @Json(name = "curious") val curious: Boolean?,
        @Json(name = "wow") val wow: Boolean?,
        @Json(name = "clap") val clap: Boolean?
    )
}
