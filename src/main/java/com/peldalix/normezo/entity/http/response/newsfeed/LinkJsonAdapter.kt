/*
 * Reads and writes Link JSON objects with eight optional fields. Seven of them are strings sharing
 * one adapter, and thumbnail uses this package's Thumbnail adapter. An absent key and a JSON null
 * both leave the field null, so no key is required, and unknown keys are skipped. toJson writes
 * all eight names in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
    override fun fromJson(reader: JsonReader): Link {
        reader.beginObject()
        var url: String? = null
        var context: String? = null
        var title: String? = null
        var description: String? = null
        var thumbnail: Thumbnail? = null
        var youtubeId: String? = null
        var buttonText: String? = null
        var buttonColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the Job adapter, there is no unexpectedNull check here, so null values
                // are accepted for every field. A repeated key keeps its last value.
                0 -> url = stringAdapter.fromJson(reader)
                1 -> context = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> thumbnail = thumbnailAdapter.fromJson(reader)
                5 -> youtubeId = stringAdapter.fromJson(reader)
                6 -> buttonText = stringAdapter.fromJson(reader)
                7 -> buttonColor = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared are passed to the constructor as null.
        return Link(
                url = url,
                context = context,
                title = title,
                description = description,
                thumbnail = thumbnail,
                youtubeId = youtubeId,
                buttonText = buttonText,
                buttonColor = buttonColor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        link: Link?
    ) {
        // A null Link is refused; callers that need nulls must wrap the adapter with nullSafe().
        if (link == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, link.url)
        writer.name("context")
        stringAdapter.toJson(writer, link.context)
        writer.name("title")
        stringAdapter.toJson(writer, link.title)
        writer.name("description")
        stringAdapter.toJson(writer, link.description)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, link.thumbnail)
        writer.name("youtubeId")
        stringAdapter.toJson(writer, link.youtubeId)
        writer.name("buttonText")
        stringAdapter.toJson(writer, link.buttonText)
        writer.name("buttonColor")
        stringAdapter.toJson(writer, link.buttonColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Link)"
    /**
     * Each name's position is the index matched in fromJson, so the two must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url", "context", "title",
            "description", "thumbnail", "youtubeId", "buttonText",
            "buttonColor")
    /**
     * This one String adapter handles all seven string fields, despite its "url" label.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * This resolves to the Thumbnail in this package, which is not the post subpackage's Thumbnail
     * used by the Job adapter.
     */
    val thumbnailAdapter: JsonAdapter<Thumbnail> = moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")
}
