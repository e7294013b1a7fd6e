/*
 * Reads and writes a photo object with a single known name, "url", as
 * NotificationResponseV2.Data.DisplayPhoto. fromJson skips any other name. toJson always writes
 * "url", even when it is null.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponseV2_Data_DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Data.DisplayPhoto>() {

    /**
     * "url" is the only known name, so selectName returns either 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    /**
     * Despite its name, this adapter handles the url string, not a DisplayPhoto.
     */
    private val displayPhotoAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): NotificationResponseV2.Data.DisplayPhoto {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = displayPhotoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "url" gives a DisplayPhoto whose url is null.
        return NotificationResponseV2.Data.DisplayPhoto(url)
    }

    override fun toJson(writer: JsonWriter, photo: NotificationResponseV2.Data.DisplayPhoto?) {
        photo ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        displayPhotoAdapter.toJson(writer, photo.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Data.DisplayPhoto)"
}
