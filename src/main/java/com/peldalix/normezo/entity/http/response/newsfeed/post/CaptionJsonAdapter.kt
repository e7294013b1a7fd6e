/*
 * Maps a caption JSON object with rawText and annotations to Caption and back. Both properties are
 * required: the read loop throws as soon as either arrives as an explicit null, and the
 * constructor call throws if either key never appeared, so a Caption is only built with both set.
 * The annotation list is read through a List<Annotation> adapter obtained from Moshi, which leaves
 * element parsing to whatever adapter Moshi holds for Annotation.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CaptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Caption>() {

    private val options: Options =
        Options.of("rawText", "annotations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "rawText"
    )

    /**
     * Types.newParameterizedType keeps Annotation as the element type, which a plain
     * List::class.java would lose to erasure, so Moshi can build a list adapter that parses each
     * element.
     */
    private val annotationListAdapter: JsonAdapter<List<Annotation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Annotation::class.java),
        emptySet(), "annotations"
    )

    override fun fromJson(reader: JsonReader): Caption {
        var rawText: String? = null
        var annotation: List<Annotation>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Option index 0 is rawText and 1 is annotations, in the order given to Options.of; a
            // repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rawText = stringAdapter.fromJson(reader)
                    rawText ?: throw unexpectedNull("rawText", "rawText", reader)
                }
                1 -> {
                    annotation = annotationListAdapter.fromJson(reader)
                    annotation ?: throw unexpectedNull("annotations", "annotations", reader)
                }
            }
        }

        reader.endObject()

        // These elvis throws cover keys that were absent: for {"rawText":"hi"} the loop finishes
        // normally and the missing annotations then raise missingProperty.
        return Caption(
            rawText ?: throw missingProperty("rawText", "rawText", reader),
            annotation ?: throw missingProperty("annotations", "annotations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Caption?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Keys are written in a fixed order, rawText then annotations, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("rawText")
        stringAdapter.toJson(writer, value_.rawText)
        writer.name("annotations")
        annotationListAdapter.toJson(writer, value_.annotations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Caption)"
    }
}
