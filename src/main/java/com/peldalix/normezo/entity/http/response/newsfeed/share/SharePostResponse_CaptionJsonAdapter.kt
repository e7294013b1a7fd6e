/*
 * Converts SharePostResponse.Caption to and from a JSON object with keys rawText and annotations.
 * fromJson records in a bit mask which keys appeared. It builds the Caption through the plain
 * constructor when both keys appeared, and otherwise through a default-filling constructor so
 * absent keys keep the class defaults. toJson writes both keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.share

import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse.Caption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SharePostResponse_CaptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Caption>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "rawText",
        "annotations"
    )
    private val rawTextAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "rawText"
    )
    /**
     * annotations is read as a list of untyped values, so each element comes back as whatever
     * Moshi's Object adapter produces, such as maps, lists, strings, doubles or booleans.
     */
    private val annotationsAdapter: JsonAdapter<List<Any>?> = moshi.adapter<List<Any>?>(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "annotations"
    )

    /**
     * Set by the first read that misses a key and reused afterwards; volatile so the cached value
     * is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Caption>? = null

    override fun fromJson(reader: JsonReader): Caption {
        var rawText: String? = null
        var annotations: List<Any>? = null
        // Bit 0 stands for rawText and bit 1 for annotations. A bit still set after the loop means
        // that key was absent, while an explicit JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rawText = rawTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    annotations = annotationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits are cleared. Example: JSON holding only rawText leaves mask0 at
        // 0xfffffffd, so bit 1 stays set and the else branch lets annotations take its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return Caption(
                rawText = rawText,
                annotations = annotations
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<Caption> = this.constructorRef ?:
                Caption::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow Kotlin's default-parameter constructor: the two fields, the mask
            // telling which to default, and null for the marker.
            return localConstructor.newInstance(rawText, annotations, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Caption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        rawTextAdapter.toJson(writer, value.rawText)
        writer.name("annotations")
        annotationsAdapter.toJson(writer, value.annotations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SharePostResponse.Caption)"
}
