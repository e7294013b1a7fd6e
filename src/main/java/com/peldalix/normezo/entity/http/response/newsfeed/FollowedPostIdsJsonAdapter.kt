/*
 * Reads and writes FollowedPostIds for Moshi through one boxed-Int adapter for the followedPostIds
 * key. Unlike the other adapters here, it keeps no presence mask and no cached constructor.
 * fromJson always calls the constructor directly, passing null when the key is absent.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowedPostIdsJsonAdapter(moshi: Moshi) : JsonAdapter<FollowedPostIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("followedPostIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "followedPostIds")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("FollowedPostIds")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FollowedPostIds = reader.run {
        beginObject()
        var followedPostIds: Int? = null

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                // A repeated key overwrites the earlier value, so only the last one reaches the
                // constructor.
                0 -> followedPostIds = intAdapter.fromJson(this)
            }
        }
        endObject()
        FollowedPostIds(
            followedPostIds = followedPostIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: FollowedPostIds?) {
        if (value_ == null) {
            // Null is refused; callers wanting null output wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("followedPostIds")
        intAdapter.toJson(writer, value_.followedPostIds)

        writer.endObject()
    }
}
