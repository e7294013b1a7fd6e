/*
 * Reads a JSON object into QuestionResponse.Item.User.DisplayPhoto, keeping only the "url" key and
 * skipping any others, and writes it back as an object with that single key.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuestionResponse_Item_User_DisplayPhotoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionResponse.Item.User.DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(QuestionResponse.Item.User.DisplayPhoto)"

    override fun fromJson(reader: JsonReader): QuestionResponse.Item.User.DisplayPhoto {
        // url stays null when the key is absent or its value is JSON null, and neither case raises
        // an error; if "url" appears more than once, the last value wins.
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // url
                    url = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With only one property and no presence tracking, the constructor is called directly, so
        // an absent url gives null, not a default.
        return QuestionResponse.Item.User.DisplayPhoto(
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: QuestionResponse.Item.User.DisplayPhoto?,
    ) {
        if (value == null) {
            // A null DisplayPhoto is rejected; nullSafe() is needed to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }
}
