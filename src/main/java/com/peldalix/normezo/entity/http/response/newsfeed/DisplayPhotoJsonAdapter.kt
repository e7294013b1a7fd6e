/*
 * Converts between a JSON object and a DisplayPhoto for Moshi, using one string adapter for the
 * url, width and height keys. fromJson tracks only width and height in its bit mask. When both
 * appeared it calls the constructor directly; otherwise it calls the cached reflective
 * default-argument constructor.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    /**
     * This one adapter serves url, width and height alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<DisplayPhoto>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("DisplayPhoto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DisplayPhoto = reader.run {
        beginObject()
        var url: String? = null
        var width: String? = null
        var height: String? = null
        // url clears no bit, so bit 0 stays set; width clears bit 1 and height clears bit 2.
        var mask0 = -1

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> url = stringAdapter.fromJson(this)
                1 -> {
                    width = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    height = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        endObject()
        when (mask0) {
            // 0xFFFFFFF9 means width and height both appeared. Example: only url and width give
            // 0xFFFFFFFD, so height takes its default through the reflective constructor.
            0xFFFFFFF9.toInt() -> DisplayPhoto(
                url = url,
                width = width,
                height = height
            )
            else -> {
                // Properties absent from the JSON take their defaults through the synthetic constructor
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    // Looked up once and cached; three strings, the int mask and the marker must
                    // match the constructor signature.
                    localConstructor = DisplayPhoto::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    constructorRef = localConstructor
                }

                localConstructor!!.newInstance(url, width, height, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisplayPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all three names on every call, including url, whose presence is never tracked
        // when reading.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("width")
        stringAdapter.toJson(writer, value_.width)

        writer.name("height")
        stringAdapter.toJson(writer, value_.height)

        writer.endObject()
    }
}
