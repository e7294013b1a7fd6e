/*
 * Converts between a JSON object and a Caption for Moshi, reading the keys rawText and annotations
 * through delegate adapters obtained from the Moshi instance. fromJson records in a bit mask which
 * keys appeared. When both appeared it calls Caption's constructor directly; otherwise it calls
 * the Kotlin default-argument constructor, found once by reflection and cached in constructorRef.
 * toJson writes both keys back in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CaptionJsonAdapter(moshi: Moshi) : JsonAdapter<Caption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rawText", "annotations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawText")

    private val listOfAnnotationAdapter: JsonAdapter<List<Annotation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Annotation::class.java), emptySet(), "annotations")

    /**
     * Cached per adapter; volatile so a constructor found on one thread is seen by others, and a
     * race on first use only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Caption>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("Caption")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Caption = reader.run {
        beginObject()
        var rawText: String? = null
        var annotations: List<Annotation>? = null
        // Starts with all bits set; bit 0 clears when rawText is read and bit 1 when annotations
        // is read, and a bit still set tells the synthetic constructor to use that parameter's
        // default.
        var mask0 = -1

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both name and value must be
                    // skipped to keep the reader aligned.
                    skipName()
                    skipValue()
                }

                0 -> {
                    rawText = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    annotations = listOfAnnotationAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        endObject()
        // Example: JSON with only rawText leaves mask0 at 0xFFFFFFFE, which is not the
        // both-present value 0xFFFFFFFC, so the else branch runs and annotations gets its default.
        when (mask0) {
            0xFFFFFFFC.toInt() -> Caption(
                rawText = rawText,
                annotations = annotations
            )

            else -> {
                // Properties absent from the JSON take their defaults through the synthetic constructor
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    localConstructor = Caption::class.java.getDeclaredConstructor(
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    constructorRef = localConstructor
                }

                localConstructor!!.newInstance(rawText, annotations, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Caption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rawText")
        this.stringAdapter.toJson(writer, value_.rawText)
        writer.name("annotations")
        this.listOfAnnotationAdapter.toJson(writer, value_.annotations)
        writer.endObject()
    }
}
