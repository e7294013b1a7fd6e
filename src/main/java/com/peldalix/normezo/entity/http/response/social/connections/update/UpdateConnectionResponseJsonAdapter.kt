/*
 * Maps a follow-update reply with four optional integers, "followed", "follower", "actor" and
 * "actee", to UpdateConnectionResponse and back. fromJson reads names in any order, fills the
 * matching local and skips unknown names. None of the fields is required, so {} produces a
 * response with all four null. toJson hands all four fields to the writer in the fixed order
 * followed, follower, actor, actee.
 */
package com.peldalix.normezo.entity.http.response.social.connections.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateConnectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConnectionResponse>() {
    /**
     * The index order here drives the when below (0 followed, 1 follower, 2 actor, 3 actee);
     * reordering one without the other would store values under the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("followed", "follower", "actor", "actee")

    /**
     * One nullable boxed Int adapter serves all four fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "followed")

    override fun fromJson(
        reader: JsonReader
    ): UpdateConnectionResponse {
        var followed: Int? = null
        var follower: Int? = null
        var actor: Int? = null
        var actee: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null leaves the field null rather than failing, but a non-integer number
                // such as 1.5 makes the Int adapter throw.
                0 -> followed = integerAdapter.fromJson(reader)
                1 -> follower = integerAdapter.fromJson(reader)
                2 -> actor = integerAdapter.fromJson(reader)
                3 -> actee = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateConnectionResponse(
            followed = followed,
            follower = follower,
            actor = actor,
            actee = actee
        )
    }

    /**
     * A null argument throws NullPointerException; wrap this adapter with nullSafe() to allow
     * writing JSON null for the whole response.
     */
    override fun toJson(writer: JsonWriter, value: UpdateConnectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("followed")
        integerAdapter.toJson(writer, value.followed)
        writer.name("follower")
        integerAdapter.toJson(writer, value.follower)
        writer.name("actor")
        integerAdapter.toJson(writer, value.actor)
        writer.name("actee")
        integerAdapter.toJson(writer, value.actee)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("UpdateConnectionResponse").append(')')
        }
}
