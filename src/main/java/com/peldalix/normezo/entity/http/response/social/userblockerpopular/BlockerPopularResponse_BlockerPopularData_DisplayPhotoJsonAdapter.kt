/*
 * Converts the nested photo object {"url": ...} to DisplayPhoto and back. Only url is read and
 * other keys are skipped, so an absent or null url leaves url null instead of failing.
 */
package com.peldalix.normezo.entity.http.response.social.userblockerpopular

import com.peldalix.normezo.entity.http.response.social.userblockerpopular.BlockerPopularResponse.BlockerPopularData.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class BlockerPopularResponse_BlockerPopularData_DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        // The loop consumes every property so that endObject below meets the closing brace, and
        // skipping both the name and the value of an unknown key keeps the reader aligned on the
        // next property.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayPhoto(
            url = url,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DisplayPhoto?) {
        // Writing a null photo directly fails with the message below, and wrapping the adapter
        // with nullSafe() lets null be written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
            append("GeneratedJsonAdapter(").append("BlockerPopularResponse.BlockerPopularData.DisplayPhoto")
            append(')')
        }
}
