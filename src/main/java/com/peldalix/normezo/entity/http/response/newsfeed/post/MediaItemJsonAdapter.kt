/*
 * Converts MediaItem to and from JSON; it has an Int id, three strings and a Thumbnail, all
 * required. fromJson reads keys in any order into nullable locals and skips unknown ones. After
 * the object closes, it builds MediaItem only if every property was seen. toJson writes the five
 * keys back.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MediaItemJsonAdapter(moshi: Moshi) : JsonAdapter<MediaItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "info", "thumbnail")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by name, url and info; "name" labels only lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): MediaItem {
        var id: Int? = null
        var name: String? = null
        var url: String? = null
        var info: String? = null
        var thumbnail: Thumbnail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key is rejected here with unexpectedNull rather than waiting
                // for the missing-key check below.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                4 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so extra server fields never fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the constructor needs all five locals set; for example,
        // {"id":1,"name":"a","url":"b","info":"c"} fails with missingProperty for thumbnail.
        return MediaItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaItem?) {
        if (value_ == null) {
            // Callers needing null output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, each through the adapter used to read it.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MediaItem)"
}
