/*
 * Maps GetPostReactionResponse to and from a JSON object with id, user, post and comment. id and
 * user are required: a null value fails inside the read loop, and an absent key fails when the
 * object is built. post and comment are optional and stay null when they are missing or null. Each
 * nested value goes through the adapter Moshi supplies for ReactionUser, ReactionPost or
 * ReactionComment, which is fetched once in the constructor.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class GetPostReactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPostReactionResponse>() {
    @JvmField val options = JsonReader.Options.of("id", "user", "post", "comment")
    /**
     * javaPrimitiveType asks for the primitive int type, since id cannot be null.
     */
    @JvmField val idAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")
    @JvmField val userAdapter = moshi.adapter<ReactionUser>(ReactionUser::class.java,
        emptySet(), "user")
    @JvmField val postAdapter = moshi.adapter<ReactionPost>(ReactionPost::class.java,
        emptySet(), "post")
    @JvmField val commentAdapter = moshi.adapter<ReactionComment>(ReactionComment::class.java,
        emptySet(), "comment")

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetPostReactionResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetPostReactionResponse = reader.run {
        var idValue: Int? = null
        var userValue: ReactionUser? = null
        var postValue: ReactionPost? = null
        var commentValue: ReactionComment? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> idValue = idAdapter.fromJson(this) ?: throw unexpectedNull("id", "id",
                    this)
                1 -> userValue = userAdapter.fromJson(this) ?: throw unexpectedNull("user",
                    "user", this)
                // There is no null check here, so a response may carry a post, a comment, both or
                // neither.
                2 -> postValue = postAdapter.fromJson(this)
                3 -> commentValue = commentAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // id is checked before user, so a body missing both reports id.
        GetPostReactionResponse(
            id = idValue ?: throw missingProperty("id", "id", this),
            user = userValue ?: throw missingProperty("user", "user", this),
            post = postValue,
            comment = commentValue
        )
    }

    /**
     * The post and comment keys are written even when they are null, and the nulls are passed to
     * their adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: GetPostReactionResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("post")
        postAdapter.toJson(writer, value_.post)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
