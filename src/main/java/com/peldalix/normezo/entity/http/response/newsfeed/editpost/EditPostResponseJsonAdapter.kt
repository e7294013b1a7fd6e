/*
 * Maps the edit-post response JSON to EditPostResponse and back, with every field optional.
 * fromJson reads the object once. It sends id and type to simple Moshi adapters, and user, caption
 * and postStats to the nested adapters from the Moshi instance passed in. Nothing is validated
 * afterwards, so a missing key leaves its constructor argument null. toJson writes the five keys
 * back in the order of the options table.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EditPostResponse>() {

    /**
     * Indexes 0 to 4 in this list are the branch numbers in fromJson. Reordering the names without
     * the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "user",
        "caption",
        "postStats"
    )

    /**
     * This is a boxed Integer adapter, so a JSON null id is read as null instead of being
     * rejected.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "type")

    private val userAdapter = moshi.adapter<EditPostResponse.User>(EditPostResponse.User::class.java, emptySet(), "user")

    private val captionAdapter = moshi.adapter<EditPostResponse.Caption>(EditPostResponse.Caption::class.java,
        emptySet(), "caption")

    private val postStatsAdapter = moshi.adapter<EditPostResponse.PostStats>(EditPostResponse.PostStats::class.java,
        emptySet(), "postStats")

    /**
     * An empty object {} gives EditPostResponse(null, null, null, null, null), and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EditPostResponse? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var user: EditPostResponse.User? = null
        var caption: EditPostResponse.Caption? = null
        var postStats: EditPostResponse.PostStats? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> user = userAdapter.fromJson(reader)
                3 -> caption = captionAdapter.fromJson(reader)
                4 -> postStats = postStatsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader leaves this object and the caller's
        // reader stays in step.
        reader.endObject()
        return EditPostResponse(
            id,
            type,
            user,
            caption,
            postStats
        )
    }

    /**
     * The nested user, caption and postStats are each written by their own adapter from the same
     * Moshi instance.
     */
    override fun toJson(writer: JsonWriter, value_: EditPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("postStats")
        postStatsAdapter.toJson(writer, value_.postStats)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditPostResponse)"
    }
}
