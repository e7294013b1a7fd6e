/*
 * Converts Posts.Link to and from a JSON object whose only recognised key is "v3:posts". The
 * nested value is handled by the Data adapter, which is looked up from the Moshi instance when
 * this adapter is built. fromJson walks the keys once and skips unknown ones. toJson always writes
 * back that single key.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetHomeScreenResponse_Module_PostsModule_Posts_LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetHomeScreenResponse.Module.PostsModule.Posts.Link>() {
    /**
     * selectName returns 0 only for the exact key "v3:posts", colon included; any other spelling
     * falls to the skip branch.
     */
    private val nameOptions: Options = Options.of("v3:posts")

    private val dataAdapter: JsonAdapter<GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data?> =
        moshi.adapter<GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data?>(
            GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data::class.java, emptySet(), "v3posts")

    public override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Module.PostsModule.Posts.Link)"

    public override fun fromJson(reader: JsonReader): GetHomeScreenResponse.Module.PostsModule.Posts.Link {
        var v3posts: GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // If the key appears twice, the later value overwrites the earlier one; if it is
                // absent, v3posts stays null.
                0 -> v3posts = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetHomeScreenResponse.Module.PostsModule.Posts.Link(
            v3posts = v3posts
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetHomeScreenResponse.Module.PostsModule.Posts.Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v3:posts")
        dataAdapter.toJson(writer, value_.v3posts)
        writer.endObject()
    }
}
