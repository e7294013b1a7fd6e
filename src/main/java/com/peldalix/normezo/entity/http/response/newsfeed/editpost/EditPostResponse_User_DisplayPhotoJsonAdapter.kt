/*
 * Converts a profile photo object with url, width and height, all read and written as optional
 * strings through a single String adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPostResponse_User_DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditPostResponse.User.DisplayPhoto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "width",
        "height"
    )

    /**
     * This adapter is shared by all three keys. Moshi's string reading also accepts a JSON number,
     * so a width of 640 is read as the string "640" and later written back as a quoted string.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "url"
    )

    /**
     * A missing key leaves its field null and unknown keys are skipped, so {"url": "a"} gives
     * DisplayPhoto("a", null, null).
     */
    override fun fromJson(reader: JsonReader): EditPostResponse.User.DisplayPhoto? {
        reader.beginObject()
        var url: String? = null
        var width: String? = null
        var height: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> width = stringAdapter.fromJson(reader)
                2 -> height = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditPostResponse.User.DisplayPhoto(url, width, height)
    }

    /**
     * Writes url, width and height in that order, each through the same string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: EditPostResponse.User.DisplayPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditPostResponse.User.DisplayPhoto)"
    }
}
