/*
 * Converts an annotation topic between JSON and Topic, whose only field is a required integer
 * stored under the key "id". fromJson skips unknown keys and fails if id is absent or read as
 * null; toJson always writes exactly one id entry.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody.Caption.Annotation.Topic
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateJobPostBody_Caption_Annotation_TopicJsonAdapter(moshi: Moshi) : JsonAdapter<Topic>() {
    /**
     * Single entry, so selectName yields 0 for "id" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,

        emptySet(), "id"
    )

    /**
     * Example: {"id":7,"name":"x"} skips name and returns Topic(7), while {} reaches the end
     * without an id and throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): Topic {
        reader.beginObject()
        var topicId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> topicId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
        }
        reader.endObject()
        return Topic(topicId ?: throw Util.missingProperty("id", "id", reader))
    }

    /**
     * Null input is rejected here instead of being written as JSON null; callers with nullable
     * values need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Topic?) {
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
            val sb = StringBuilder(45)
            sb.append("GeneratedJsonAdapter(")
            sb.append("CreateJobPostBody.Caption.Annotation.Topic")
            sb.append(')')
            return sb.toString()
    }
}
