/*
 * Converts a group's DisplayPhoto to and from a JSON object holding one optional "url" string.
 * Reading skips every other key along with its value, so {"url": "a", "size": 2} gives
 * DisplayPhoto("a") and {} gives DisplayPhoto(null). Writing passes the url name and value to the
 * writer.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PostNotificationResponse_Group_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<PostNotificationResponse.Group.DisplayPhoto>() {
    /**
     * There is only one option, so selectName yields 0 for "url" and -1 for anything else.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url")

    val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(PostNotificationResponse.Group.DisplayPhoto)"

    override fun fromJson(reader: JsonReader): PostNotificationResponse.Group.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostNotificationResponse.Group.DisplayPhoto(url)
    }

    /**
     * A null DisplayPhoto throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostNotificationResponse.Group.DisplayPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
