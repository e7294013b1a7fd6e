/*
 * Reads and writes a display photo as a JSON object whose only required key is url, a non-null
 * string; other keys are skipped on reading and never written.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProfileResponse_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.DisplayPhoto>() {
    private val options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.DisplayPhoto)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null url throws here, while a missing url throws only after the whole object
                // is read, in the constructor call below.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateProfileResponse.DisplayPhoto(url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.DisplayPhoto?) {
        // nullSafe() is needed to write a null photo.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
