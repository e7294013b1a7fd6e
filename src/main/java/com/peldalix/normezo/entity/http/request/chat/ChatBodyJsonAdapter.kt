/*
 * Converts ChatBody values to and from JSON objects with the keys type, title and receiverIds,
 * handing each value to an adapter taken from the supplied Moshi instance. fromJson reads the keys
 * in any order into local variables and builds the object only after the closing brace is
 * consumed. title must be present and non-null, while type and receiverIds may be absent or null.
 * toJson writes the three keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ChatBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChatBody>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 is type, 1 is title and 2 is
     * receiverIds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "title",
            "receiverIds")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "type"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title"
    )

    /**
     * Uses the boxed Integer type, so list elements are typed Int? as the field declares.
     */
    private val receiverIdsAdapter: JsonAdapter<List<Int?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "receiverIds")

    override fun fromJson(reader: JsonReader): ChatBody {
        var type: String? = null
        var title: String? = null
        var receiverIds: List<Int?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                // A title whose value is JSON null fails here, while a title that never appears
                // fails later at construction; a repeated key keeps its last value.
                1 -> title = titleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)
                2 -> receiverIds = receiverIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatBody(type,
                title ?: throw missingProperty("title", "title", reader),
                receiverIds
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatBody?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("receiverIds")
        receiverIdsAdapter.toJson(writer, value.receiverIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatBody)"
}
