/*
 * Converts GetCommentsResponse to and from JSON. fromJson matches each key against options, hands
 * "data" to a list adapter and "pinnedComment" to a single-comment adapter, and skips unknown
 * keys. It builds the response even when both keys are missing. toJson writes both keys in the
 * same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetCommentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCommentsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "pinnedComment")
    /**
     * The List<CommentResponse> type is built with Types so Moshi resolves an adapter for the
     * element type; a null or absent "data" yields null.
     */
    private val dataAdapter: JsonAdapter<List<CommentResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentResponse::class.java), emptySet(), "data")
    private val pinnedCommentAdapter: JsonAdapter<CommentResponse?> = moshi.adapter(CommentResponse::class.java, emptySet(), "pinnedComment")

    override fun fromJson(reader: JsonReader): GetCommentsResponse {
        var data: List<CommentResponse>? = null
        var pinnedComment: CommentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the value read earlier, so the last occurrence wins.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> pinnedComment = pinnedCommentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, keeping the reader
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCommentsResponse(
            data,
            pinnedComment
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetCommentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("pinnedComment")
        pinnedCommentAdapter.toJson(writer, value_.pinnedComment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetCommentsResponse)"
}
