/*
 * Converts ConnectionSearchCache to and from a JSON object with one "content" key, whose value
 * goes through Moshi's adapter for SocialSuggestionsResponse. A present "content" must not be
 * null. A missing one keeps the constructor default, an empty response, by going through a cached
 * reflective constructor. Other keys are skipped, and toJson always writes "content".
 */
package com.peldalix.normezo.entity.http.common.connections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionSearchCacheJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionSearchCache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<SocialSuggestionsResponse> = moshi.adapter(SocialSuggestionsResponse::class.java,
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(ConnectionSearchCache)"

    @Volatile
    private var constructorRef: Constructor<ConnectionSearchCache>? = null

    override fun fromJson(reader: JsonReader): ConnectionSearchCache {
        reader.beginObject()
        var content: SocialSuggestionsResponse? = null
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws a JsonDataException naming "content", so bit 0 is
                    // only cleared for a real value.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask.and(0x1.inv())
                }
            }
        }
        reader.endObject()
        var result: ConnectionSearchCache
        // The content was read, so the default value is not needed
        if (mask == 0xfffffffe.toInt()) {
            result =  ConnectionSearchCache(
                    content = content as SocialSuggestionsResponse,
            )
        } else {
            var constructorRef: Constructor<ConnectionSearchCache>? = constructorRef
            if (constructorRef == null) {
                // With "content" absent, the mask stays -1 and bit 0 is set, so the constructor
                // uses the empty default response.
                constructorRef = ConnectionSearchCache::class.java.getDeclaredConstructor(SocialSuggestionsResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            result = constructorRef!!.newInstance(
                    content,
                    mask,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ConnectionSearchCache?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
