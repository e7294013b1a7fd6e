/*
 * Converts the reactions block of comment statistics, a data list of items plus a meta object, to
 * and from CommentStats.Reactions. Neither key is required and no null check runs, so a missing or
 * null key passes null to the constructor. Parsing of items and meta is delegated to the adapters
 * Moshi supplies for those types.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats.Reactions.Item
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats.Reactions.Meta

class CommentStats_ReactionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentStats.Reactions>() {

    private val options: Options = Options.of("data", "meta")

    /**
     * The parameterized type keeps Item as the element type, so Moshi builds a list adapter that
     * hands each element to the Item adapter.
     */
    private val itemListAdapter: JsonAdapter<List<Item>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Item::class.java),
        emptySet(), "data")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(
        Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): CommentStats.Reactions {
        var data: List<Item>? = null
        var meta: Meta? = null

        reader.beginObject()

        // Unknown keys are skipped, and a repeated key overwrites its earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = itemListAdapter.fromJson(reader)
                }
                1 -> {
                    meta = metaAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // For an empty object both arguments are null; nothing here substitutes an empty list.
        return CommentStats.Reactions(
            data,
            meta
        )
    }


    /**
     * Writes data before meta, and passes each value to its adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: CommentStats.Reactions?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("data")
        itemListAdapter.toJson(writer, value_.data)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
    override fun toString() = "GeneratedJsonAdapter(CommentStats.Reactions)"
}
