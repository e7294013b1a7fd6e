/*
 * Reads and writes a GetLikesPostResponse as a JSON object with user, connection and isFollowed,
 * and all three are optional. There are no missingProperty or unexpectedNull checks, so a key that
 * is left out or set to null leaves its field null. Nested user and connection objects are handed
 * to the adapters Moshi returns for the nested User and Connection types.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.Connection
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class GetLikesPostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetLikesPostResponse>() {
    @JvmField val options = JsonReader.Options.of("user", "connection", "isFollowed")
    @JvmField val userAdapter = moshi.adapter<User>(User::class.java,
        emptySet(), "user")
    @JvmField val connectionAdapter = moshi.adapter<Connection>(Connection::class.java,
        emptySet(), "connection")
    /**
     * javaObjectType requests the boxed Boolean type, which matches a nullable isFollowed.
     */
    @JvmField val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
        emptySet(), "isFollowed")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetLikesPostResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): GetLikesPostResponse = reader.run {
        var userValue: User? = null
        var connectionValue: Connection? = null
        var isFollowedValue: Boolean? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // None of the branches checks for null: a JSON null and an absent key both leave
                // the field null.
                0 -> userValue = userAdapter.fromJson(this)
                1 -> connectionValue = connectionAdapter.fromJson(this)
                2 -> isFollowedValue = booleanAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        GetLikesPostResponse(
            user = userValue,
            connection = connectionValue,
            isFollowed = isFollowedValue
        )
    }

    /**
     * All three keys are written even when their values are null, and each null is handed to its
     * field adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: GetLikesPostResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("connection")
        connectionAdapter.toJson(writer, value_.connection)
        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value_.isFollowed)
        writer.endObject()
    }
}
