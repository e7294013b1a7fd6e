/*
 * Reads and writes the topic of a comment annotation, a JSON object holding only an id. fromJson
 * takes the id key and skips any other key, then passes the value with a one-bit mask to a
 * reflective constructor cached in constructorRef. toJson writes the id back.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItem_Comment_Annotation_TopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsFeedItem.Comment.Annotation.Topic>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Boxed Long, so an id that is missing stays null rather than becoming 0.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NewsFeedItem.Comment.Annotation.Topic>? = null

    /**
     * 59 matches the length of the built text.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("NewsFeedItem.Comment.Annotation.Topic").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsFeedItem.Comment.Annotation.Topic {
        var id: Long? = null
        // Bit 0 stands for id: when the key is present it is cleared, giving -2 (0xfffffffe);
        // otherwise the mask stays -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // A JSON null also clears the bit.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the parameter defaults
        val localConstructor = constructorRef ?:
            NewsFeedItem.Comment.Annotation.Topic::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(id, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsFeedItem.Comment.Annotation.Topic?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The id key is always written, and a null id is left to the writer's null handling.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
