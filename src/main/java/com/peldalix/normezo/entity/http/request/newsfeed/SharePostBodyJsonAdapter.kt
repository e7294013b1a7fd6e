/*
 * Converts SharePostBody, which carries an optional group id and an optional caption, between JSON
 * and objects. Neither field is required, so reading never fails for a missing key, and unknown
 * keys are skipped.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharePostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SharePostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "caption")

    /**
     * Boxed Int adapter, so groupId can be read and written as null.
     */
    private val groupIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "groupId"
    )

    /**
     * Caption comes from the response package's type, and its adapter is resolved from the same
     * Moshi instance.
     */
    private val captionAdapter: JsonAdapter<Caption?> = moshi.adapter(
        Caption::class.java,
        emptySet(), "caption"
    )

    /**
     * Example: {} returns SharePostBody(null, null), and a key given twice keeps its last value.
     * Absent keys are passed to the constructor as null, not left to any default.
     */
    override fun fromJson(reader: JsonReader): SharePostBody {
        reader.beginObject()
        var groupId: Int? = null
        var caption: Caption? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> groupId = this.groupIdAdapter.fromJson(reader)
                1 -> caption = this.captionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SharePostBody(groupId = groupId, caption = caption)
    }

    /**
     * Both keys are written even when null; whether null entries appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SharePostBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("groupId")
        this.groupIdAdapter.toJson(writer, value_.groupId)
        writer.name("caption")
        this.captionAdapter.toJson(writer, value_.caption)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SharePostBody")
        sb.append(')')
        return sb.toString()
    }
}
