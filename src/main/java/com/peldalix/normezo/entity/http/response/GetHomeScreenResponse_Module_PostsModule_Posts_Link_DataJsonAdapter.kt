/*
 * Reads and writes Posts.Link.Data as a JSON object with one string key, "href". Unknown keys are
 * skipped while reading, and writing emits only the href pair, so a round trip keeps nothing else.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetHomeScreenResponse_Module_PostsModule_Posts_Link_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data>() {
    private val hrefOptions: Options = Options.of("href")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "href")

    public override fun toString(): String =
        "GeneratedJsonAdapter(GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data)"

    public override fun fromJson(reader: JsonReader): GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "href" and -1 for any other key; on -1 the name is not
            // consumed, which is why skipName has to run before skipValue.
            when (reader.selectName(hrefOptions)) {
                0 -> href = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data(
            href = href
        )
    }

    /**
     * A null root value throws instead of writing JSON null. A null href is handed to
     * stringAdapter, and the writer's serializeNulls setting decides whether that pair appears.
     */
    public override fun toJson(writer: JsonWriter, value_: GetHomeScreenResponse.Module.PostsModule.Posts.Link.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
