/*
 * Converts DiscussionRequest values to and from JSON objects with an "id" key and an "isAnonymous"
 * key. fromJson walks the object once. It matches each name against options, hands the value to
 * the matching adapter, and builds the result only after endObject, so key order does not matter.
 * toJson writes both keys in a fixed order. The two field adapters are fetched from the Moshi
 * instance once, at construction, and reused on every call.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class NotificationResponse_NotificationItem_DiscussionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse.NotificationItem.DiscussionRequest>() {
    /**
     * Order matters here: selectName returns the index of the matching entry, so 0 is "id" and 1
     * is "isAnonymous".
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "isAnonymous")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val isAnonymousAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnonymous")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.NotificationItem.DiscussionRequest)"

    override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.DiscussionRequest {
        var id: Int? = null
        var isAnonymous: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> isAnonymous = isAnonymousAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "id", such as {"isAnonymous": true}, throws here, while a missing
        // isAnonymous stays null.
        return NotificationResponse.NotificationItem.DiscussionRequest(
            id = id ?: throw missingProperty("id", "id", reader),
            isAnonymous = isAnonymous
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem.DiscussionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("isAnonymous")
        isAnonymousAdapter.toJson(writer, value_.isAnonymous)
        writer.endObject()
    }
}
