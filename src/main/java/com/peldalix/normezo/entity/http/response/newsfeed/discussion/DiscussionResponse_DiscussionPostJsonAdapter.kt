/*
 * Reads and writes the small post object nested in a discussion response, which carries only an
 * id.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.discussion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscussionResponse_DiscussionPostJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscussionResponse.DiscussionPost>() {

    private val options = JsonReader.Options.of("id")

    /**
     * This uses the boxed Integer type, so a JSON null id or a missing id both leave id null
     * instead of failing.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    /**
     * The result is never null: {} still gives DiscussionPost(null), and any key other than id is
     * skipped.
     */
    override fun fromJson(reader: JsonReader): DiscussionResponse.DiscussionPost {
        reader.beginObject()
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscussionResponse.DiscussionPost(
            id
        )
    }

    /**
     * A null id is passed on to the boxed adapter rather than being left out here.
     */
    override fun toJson(writer: JsonWriter, value_: DiscussionResponse.DiscussionPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscussionResponse.DiscussionPost)"
    }
}
