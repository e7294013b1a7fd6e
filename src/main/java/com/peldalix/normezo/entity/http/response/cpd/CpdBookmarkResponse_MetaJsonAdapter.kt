/*
 * Reads and writes CpdBookmarkResponse.Meta, an object whose single optional key "count" holds a
 * nullable integer. Other keys are skipped. toJson always names count and passes its value, null
 * or not, to the boxed Integer adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdBookmarkResponse_MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdBookmarkResponse.Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "count"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    /**
     * With no count key, or with {"count": null}, the result is Meta(count = null). With {"count":
     * 3, "x": [1]}, the unknown x is skipped along with its whole array value, giving Meta(count =
     * 3).
     */
    override fun fromJson(reader: JsonReader): CpdBookmarkResponse.Meta {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdBookmarkResponse.Meta(
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, meta: CpdBookmarkResponse.Meta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        integerAdapter.toJson(writer, meta.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdBookmarkResponse.Meta)"
}
