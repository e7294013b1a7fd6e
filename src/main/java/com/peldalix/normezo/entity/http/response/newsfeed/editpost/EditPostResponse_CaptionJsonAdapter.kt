/*
 * Reads and writes the caption object, whose only field is rawText. fromJson records in a bit mask
 * whether rawText was present. If it was, the plain constructor is called. If not, the Kotlin
 * default-argument constructor is found by reflection, cached in constructorRef and called, so
 * Caption's own default for rawText applies instead of null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditPostResponse_CaptionJsonAdapter(moshi: Moshi) : JsonAdapter<EditPostResponse.Caption>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rawText")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "rawText"
    )

    @Volatile
    private var constructorRef: Constructor<EditPostResponse.Caption>? = null

    override fun fromJson(reader: JsonReader): EditPostResponse.Caption {
        var rawText: String? = null
        // All bits set (-1) means every constructor parameter should take its default; bit 0
        // stands for rawText.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rawText = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, which marks rawText as supplied even when
                    // the JSON value was null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means rawText was seen. For example, {"other": 1} leaves mask0 at -1 and takes
        // the reflective path.
        return if (mask0 == -2) {
            EditPostResponse.Caption(rawText)
        } else {
            // The lookup runs once and is then reused. Two threads arriving first may each look it
            // up and store it, and @Volatile lets other threads see the stored reference.
            val localConstructor: Constructor<EditPostResponse.Caption> = constructorRef ?:
            EditPostResponse.Caption::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The trailing null fills the marker parameter. With bit 0 set, the constructor uses
            // rawText's default and ignores the rawText passed here.
            localConstructor.newInstance(rawText, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EditPostResponse.Caption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        nullableStringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditPostResponse.Caption)"
    }
}
