/*
 * Converts GetLikesPostResponse.User.DisplayPhoto to and from a JSON object with a single optional
 * string key, url. Reading skips any other key and leaves url null when it is absent or null.
 * Writing always emits the url key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.User.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class GetLikesPostResponse_User_DisplayPhotoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisplayPhoto>() {
    @JvmField val options = JsonReader.Options.of("url")
    @JvmField val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    /**
     * The capacity argument only presizes the builder. The text is
     * GeneratedJsonAdapter(GetLikesPostResponse.User.DisplayPhoto).
     */
    public override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("GetLikesPostResponse.User.DisplayPhoto").append(')')
    }

    public override fun fromJson(reader: JsonReader): DisplayPhoto = reader.run {
        var urlValue: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> urlValue = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        DisplayPhoto(
            url = urlValue
        )
    }

    /**
     * A null DisplayPhoto itself is refused, even though its url may be null.
     */
    public override fun toJson(writer: JsonWriter, value_: DisplayPhoto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
