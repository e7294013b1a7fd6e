/*
 * Converts between PostCreateConfigResponse and a JSON object with one options key. fromJson reads
 * the key if present and clears bit 0x1 of mask0. The mask chooses the plain constructor or a
 * cached reflective one that applies the declared default. toJson always writes options.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCreateConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostCreateConfigResponse>() {
    /**
     * The single name options has index 0 in selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "options")

    /**
     * Looked up once, on the first object that lacks options, and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<PostCreateConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostCreateConfigResponse)"

    override fun fromJson(reader: JsonReader): PostCreateConfigResponse {
        reader.beginObject()
        // This local shadows the options property, which is why selectName below is given
        // this.options.
        var options: List<String>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    options = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor needs no defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PostCreateConfigResponse(
                options = options
        )
        } else {
            // Reached for {}, where mask0 stays -1.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<PostCreateConfigResponse> =
                this.constructorRef ?:
                    PostCreateConfigResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The declared default is null, so a missing key and an explicit null both end as a
            // null options.
            return localConstructor.newInstance(options, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: PostCreateConfigResponse?): Unit {
        // Null input throws instead of writing JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        listOfStringAdapter.toJson(writer, response.options)
        writer.endObject()
    }
}
