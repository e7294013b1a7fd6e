/*
 * Converts ReactionBody between JSON and objects, and all three fields are required and must be
 * non-null. Reading collects values by key and checks them after the object closes; writing emits
 * the three keys in declaration order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Holds two adapters taken from the given Moshi instance; the String adapter serves both
 * objectType and reactionType.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class ReactionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectType", "objectId", "reactionType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "objectType"
    )

    /**
     * Primitive int adapter for objectId; its result is still checked for null before it is
     * stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "objectId"
    )

    /**
     * Branch order in the when does not matter, since each selectName index maps to one field.
     * Example: {"objectType":"post","objectId":12,"reactionType":"like","x":1} skips x and returns
     * ReactionBody("post", 12, "like"); leaving out reactionType throws missingProperty after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): ReactionBody {
        reader.beginObject()
        var objectType: String? = null
        var objectId: Int? = null
        var reactionType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> objectType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("objectType", "objectType", reader)
                1 -> objectId = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("objectId", "objectId", reader)
                2 -> reactionType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactionType", "reactionType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments, so this call does not depend on the constructor's parameter order.
        return ReactionBody(
            objectType = objectType ?: throw Util.missingProperty("objectType", "objectType", reader),
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
            reactionType = reactionType ?: throw Util.missingProperty(
                "reactionType", "reactionType", reader
            )
        )
    }

    /**
     * Null is rejected here; callers holding nullable values need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ReactionBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("objectType")
        this.stringAdapter.toJson(writer, value_.objectType)
        writer.name("objectId")
        this.intAdapter.toJson(writer, value_.objectId)
        writer.name("reactionType")
        this.stringAdapter.toJson(writer, value_.reactionType)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ReactionBody")
        sb.append(')')
        return sb.toString()
    }
}
