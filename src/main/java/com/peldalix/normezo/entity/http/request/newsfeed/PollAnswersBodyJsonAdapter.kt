/*
 * Moshi adapter converting PollAnswersBody to and from a JSON object with one required "options"
 * array. fromJson streams through the object's keys and passes the array to a list adapter built
 * once from the Moshi instance. Any unknown key is skipped. It throws if the list is null or never
 * appears. toJson writes the same single key through that list adapter.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class PollAnswersBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollAnswersBody>() {
    private val options: Options = Options.of("options")

    /**
     * The element type is the boxed Int class because generic type arguments cannot be primitives
     * in Java reflection.
     */
    private val optionsAdapter: JsonAdapter<List<Int>> =
        moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "options")

    override fun fromJson(reader: JsonReader): PollAnswersBody {
        var options_: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Error messages name both the Kotlin variable options_ and the JSON key options.
                0 -> options_ = optionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_", "options", reader)
            }
        }
        reader.endObject()
        // An empty array is accepted; only a missing key or a null value fails.
        return PollAnswersBody(
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PollAnswersBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PollAnswersBody")
        append(')')
    }
}
