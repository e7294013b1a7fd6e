/*
 * Converts the five reaction flags of a comment (like, love, curious, wow, clap) between JSON and
 * CommentResponse.Reaction. Every flag is optional: a key that is missing or null leaves its value
 * null, and nothing rejects the result, so an empty object yields a Reaction with all five null.
 * One boolean adapter serves all five keys in both directions.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentResponse_ReactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentResponse.Reaction>() {

    private val options: Options = Options.of(
        "like",
        "love",
        "curious",
        "wow",
        "clap"
    )

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which turns a JSON null into null
     * instead of throwing as the primitive boolean adapter would.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "like"
    )

    override fun fromJson(reader: JsonReader): CommentResponse.Reaction {
        var like: Boolean? = null
        var love: Boolean? = null
        var curious: Boolean? = null
        var wow: Boolean? = null
        var clap: Boolean? = null


        reader.beginObject()

        // Unlike the other comment adapters, no branch checks for null, so {"like":null} and {}
        // both leave like null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    like = booleanAdapter.fromJson(reader)
                }
                1 -> {
                    love = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    curious = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    wow = booleanAdapter.fromJson(reader)
                }
                4 -> {
                    clap = booleanAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Named arguments keep each flag in its own slot; all five have the same type, so a
        // positional mix-up would still compile.
        return CommentResponse.Reaction(
            like = like,
            love = love,
            curious = curious,
            wow = wow,
            clap = clap
        )
    }

    /**
     * Every flag is written, including nulls; whether a null entry appears in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CommentResponse.Reaction?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("like")
        booleanAdapter.toJson(writer, value_.like)
        writer.name("love")
        booleanAdapter.toJson(writer, value_.love)
        writer.name("curious")
        booleanAdapter.toJson(writer, value_.curious)
        writer.name("wow")
        booleanAdapter.toJson(writer, value_.wow)
        writer.name("clap")
        booleanAdapter.toJson(writer, value_.clap)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CommentResponse.Reaction)"
}
