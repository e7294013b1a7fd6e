/*
 * Reads and writes the display-photo object, whose only known key is url, to and from
 * GetReactionsResponse.User.DisplayPhoto.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReactionsResponse_User_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<GetReactionsResponse.User.DisplayPhoto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): GetReactionsResponse.User.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is url. Any other key returns -1 and is skipped, name first and then value,
            // so extra fields in the JSON are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing url key leaves url null rather than failing.
        return GetReactionsResponse.User.DisplayPhoto(url)
    }

    override fun toJson(writer: JsonWriter, photo: GetReactionsResponse.User.DisplayPhoto?) {
        // Null input throws; wrap with nullSafe() to write a null photo.
        if (photo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, photo.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetReactionsResponse.User.DisplayPhoto)"
    }
}
