/*
 * Converts an annotation user between JSON and User, whose only field is a required integer stored
 * under "id". Reading keeps the last id if the key repeats, skips other keys and throws when id is
 * missing or null; writing emits one id entry.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody.Caption.Annotation.User
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateJobPostBody_Caption_Annotation_UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Single entry, so any key other than "id" maps to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    /**
     * Example: {"id":3,"id":5} returns User(5), because each match overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var userId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userId =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        // missingProperty is raised only after endObject, so the whole object has been consumed
        // before the error.
        return User(userId ?: throw Util.missingProperty("id", "id", reader))
    }

    /**
     * Rejects null instead of writing it; wrap the adapter with nullSafe to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CreateJobPostBody.Caption.Annotation.User")
        sb.append(')')
        return sb.toString()
    }
}
