/*
 * Converts Link to and from JSON; Link has eight required properties, seven strings and a
 * Thumbnail. fromJson keeps one local per property and fills it as keys arrive in any order. It
 * checks completeness only after the object closes, so both a JSON null and a missing key end in
 * an exception naming the property. toJson writes all eight keys in the order of options.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {

    /**
     * Index positions here are the numbers matched in fromJson's when; reordering this list
     * without the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "context", "title", "description", "thumbnail", "youtubeId", "buttonText", "buttonColor")
    /**
     * One String adapter serves all seven string keys; "url" is only the name Moshi uses if the
     * lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

    override fun fromJson(reader: JsonReader): Link {
        var url: String? = null
        var context: String? = null
        var title: String? = null
        var description: String? = null
        var thumbnail: Thumbnail? = null
        var youtubeId: String? = null
        var buttonText: String? = null
        var buttonColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with JSON null is rejected at once via unexpectedNull, distinct
                // from the missingProperty error raised later for an absent key.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                5 -> youtubeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("youtubeId", "youtubeId", reader)
                6 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                7 -> buttonColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonColor", "buttonColor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects, so the next
                    // hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each still-null local here means its key never appeared; for example, an object lacking
        // "youtubeId" throws missingProperty for youtubeId even if every other key was valid.
        return Link(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            context = context ?: throw Util.missingProperty("context", "context", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            youtubeId = youtubeId ?: throw Util.missingProperty("youtubeId", "youtubeId", reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
            buttonColor = buttonColor ?: throw Util.missingProperty("buttonColor", "buttonColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            // Null input throws instead of writing JSON null; nullSafe() wraps this adapter for
            // nullable call sites.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("context")
        stringAdapter.toJson(writer, value_.context)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.name("youtubeId")
        stringAdapter.toJson(writer, value_.youtubeId)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("buttonColor")
        stringAdapter.toJson(writer, value_.buttonColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Link)"
}
