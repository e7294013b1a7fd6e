/*
 * Converts one media attachment of a reaction between JSON and ReactionMediaItem, with type, url
 * and thumbnail all required. fromJson rejects a null value for any of these fields as soon as it
 * reads it. After the object closes, fromJson rejects any field that never appeared, checking
 * type, then url, then thumbnail. toJson writes the three keys in that same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReactionMediaItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionMediaItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "thumbnail")

    /**
     * One String adapter serves both type and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): ReactionMediaItem {
        var type: String? = null
        var url: String? = null
        var thumbnail: Thumbnail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // A key that is present with a null value fails at once, before the rest
                        // of the object is read.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                2 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                    if (thumbnail == null) {
                        throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only the first absent field is reported: for {"url":"u"} the error names type, not
        // thumbnail.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        } else if (thumbnail == null) {
            throw Util.missingProperty("thumbnail", "thumbnail", reader)
        }
        // At this point all three locals are non-null, so the constructor receives complete
        // values.
        return ReactionMediaItem(type, url, thumbnail)
    }

    override fun toJson(writer: JsonWriter, item: ReactionMediaItem?) {
        // Null input throws; wrap with nullSafe() to write a null item.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, item.type)
        writer.name("url")
        stringAdapter.toJson(writer, item.url)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, item.thumbnail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionMediaItem)"
    }
}
