/*
 * Converts SharePostResponse to and from a JSON object with keys id, caption, type and shared,
 * passing caption and shared to Moshi adapters for those nested types. Every field is nullable, so
 * fromJson does not fail on a missing key: absent keys and JSON nulls both leave the field null.
 * The constructor is always called directly with all four values, with no default-filling step.
 * toJson writes the four keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.share

import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse.Shared
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharePostResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharePostResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "caption",
        "type",
        "shared"
    )
    /**
     * javaObjectType selects the boxed Integer adapter, which lets id be null, unlike the required
     * Int ids of the report adapters.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )
    private val captionAdapter: JsonAdapter<Caption?> = moshi.adapter<Caption?>(
        Caption::class.java,
        emptySet(),
        "caption"
    )
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type"
    )
    private val sharedAdapter: JsonAdapter<Shared?> = moshi.adapter<Shared?>(
        Shared::class.java,
        emptySet(),
        "shared"
    )

    override fun fromJson(reader: JsonReader): SharePostResponse {
        var id: Int? = null
        var caption: Caption? = null
        var type: String? = null
        var shared: Shared? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indexes follow the order in options; unknown keys are skipped, and a key
            // repeated in the input keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                }
                1 -> {
                    caption = captionAdapter.fromJson(reader)
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                }
                3 -> {
                    shared = sharedAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SharePostResponse(
            id = id,
            caption = caption,
            type = type,
            shared = shared
        )
    }

    /**
     * A null response throws instead of writing JSON null; callers needing that must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SharePostResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("caption")
        captionAdapter.toJson(writer, value.caption)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("shared")
        sharedAdapter.toJson(writer, value.shared)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SharePostResponse)"
}
