/*
 * Reads and writes UserMentionSuggestionResponse.Meta as a JSON object whose only known key is
 * count; other keys are skipped, and an absent count leaves the property null.
 */
package com.peldalix.normezo.entity.http.response.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserMentionSuggestionResponse_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMentionSuggestionResponse.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * Uses the boxed Integer type, so a JSON null for count is kept as null instead of failing.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    override fun toString(): String = "GeneratedJsonAdapter(UserMentionSuggestionResponse.Meta)"

    override fun fromJson(reader: JsonReader): UserMentionSuggestionResponse.Meta {
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated count key keeps the last value read.
                0 -> count = countAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserMentionSuggestionResponse.Meta(count)
    }

    override fun toJson(writer: JsonWriter, value_: UserMentionSuggestionResponse.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        // count is written even when null; the writer decides whether a null is emitted.
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
