/*
 * Maps a LikePostIds to and from a JSON object with the single key likePostIdsResponse, whose
 * value is a nullable integer. An absent key and a JSON null both give null, and any other key is
 * skipped.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LikePostIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikePostIds>() {
    override fun fromJson(reader: JsonReader): LikePostIds {
        reader.beginObject()
        var likePostIdsResponse: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made here, so a JSON null or a missing key simply leaves the
                // value null.
                0 -> likePostIdsResponse = likePostIdsResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LikePostIds(
                likePostIdsResponse = likePostIdsResponse
        )
    }

    override fun toJson(writer: JsonWriter, ids: LikePostIds?) {
        if (ids == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likePostIdsResponse")
        // A null value is passed to the boxed adapter rather than rejected.
        likePostIdsResponseAdapter.toJson(writer, ids.likePostIdsResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikePostIds)"
    val options: JsonReader.Options = JsonReader.Options.of("likePostIdsResponse")
    /**
     * Requesting the boxed Integer type (javaObjectType) gives an adapter that accepts null, which
     * the nullable property needs.
     */
    val likePostIdsResponseAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "likePostIdsResponse")
}
