/*
 * Reads and writes ChatResponse as a JSON object with one required "conversationKey" string.
 * fromJson walks the object's keys, keeps the last value seen for that key, skips every other key
 * and then builds the response. toJson writes the one key back.
 */
package com.peldalix.normezo.entity.http.response.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatResponse>() {
    /**
     * Index 0 in this option list is what selectName returns for "conversationKey".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("conversationKey")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "conversationKey")

    override fun fromJson(reader: JsonReader): ChatResponse {
        var conversationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    conversationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationKey", "conversationKey", reader)
                }

                -1 -> {
                    // On -1 the unmatched name is still pending, so it must be consumed before its
                    // value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without the key fails here instead of yielding a response with no key. An
        // explicit JSON null fails earlier, when the value is read.
        return ChatResponse(conversationKey ?: throw Util.missingProperty("conversationKey", "conversationKey", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChatResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversationKey")
        stringAdapter.toJson(writer, value_.conversationKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatResponse)"
}
