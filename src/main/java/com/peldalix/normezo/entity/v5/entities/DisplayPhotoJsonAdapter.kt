/*
 * Converts DisplayPhoto objects to and from JSON objects with the keys url, width and height, all
 * read and written through one nullable String adapter. fromJson records in a bit mask which of
 * those keys appeared. When all three did, it calls the normal constructor; otherwise it calls a
 * defaults constructor found by reflection and cached in constructorRef, so DisplayPhoto's own
 * defaults fill the missing fields. toJson writes all three keys in fixed order and throws on a
 * null value.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayPhoto>() {
    /**
     * The key order here sets the index selectName returns: 0 for url, 1 for width, 2 for height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DisplayPhoto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DisplayPhoto)"

    override fun fromJson(reader: JsonReader): DisplayPhoto {
        reader.beginObject()
        // Starts with every bit set, and each key read clears its bit (1 url, 2 width, 4 height).
        // For example, reading only url leaves -1 and not 1, which is -2, so the defaults path is
        // taken.
        var mask0 = -1
        var url: String? = null
        var width: String? = null
        var height: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value skipped so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    width = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    height = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // A mask of -8 means all three fields were read, so no defaults are needed.
        return if (mask0 == -8) {
            DisplayPhoto(
                url = url,
                width = width,
                height = height
            )
        } else {
            // The mask tells the defaults constructor which arguments to replace with defaults,
            // namely those whose bit is still set; the trailing null fills the marker parameter.
            val localConstructor: Constructor<DisplayPhoto> = this.constructorRef ?:
                    DisplayPhoto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                width,
                height,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DisplayPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        stringAdapter.toJson(writer, value.width)
        writer.name("height")
        stringAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
