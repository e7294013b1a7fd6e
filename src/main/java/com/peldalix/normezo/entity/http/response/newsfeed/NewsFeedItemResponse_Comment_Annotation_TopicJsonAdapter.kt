/*
 * Reads and writes the single-key topic object as NewsFeedItemResponse.Comment.Annotation.Topic. A
 * one-bit mask tells a present id, even a null one, apart from a missing key. Only a missing key
 * falls through to the reflectively cached constructor that applies the Kotlin default.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NewsFeedItemResponse_Comment_Annotation_TopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItemResponse.Comment.Annotation.Topic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    /**
     * Resolved lazily on the first object without an "id" key, then reused by later reads.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse.Comment.Annotation.Topic>? = null

    public override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("NewsFeedItemResponse.Comment.Annotation.Topic").append(')') }

    public override fun fromJson(reader: JsonReader): NewsFeedItemResponse.Comment.Annotation.Topic {
        var id: Int? = null
        // Bit 0 stands for id and is the only bit this adapter clears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Clearing happens even when the value is JSON null, so {"id": null} yields a
                    // null id rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id": 5} the mask becomes 0xfffffffe and the plain constructor runs. For {} the
        // mask stays -1, so the reflective path runs and id takes its default.
        if (mask0 == 0xfffffffe.toInt()) {
            return NewsFeedItemResponse.Comment.Annotation.Topic(
                id = id,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsFeedItemResponse.Comment.Annotation.Topic> =
                this.cachedConstructor ?:
                    NewsFeedItemResponse.Comment.Annotation.Topic::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The mask goes in the int slot, and null fills the trailing marker parameter.
            return localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: NewsFeedItemResponse.Comment.Annotation.Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The name is always written; a null id is emitted or omitted according to the writer's
        // serializeNulls setting.
        idAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
