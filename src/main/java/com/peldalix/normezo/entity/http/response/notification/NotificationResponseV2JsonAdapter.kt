/*
 * Turns the top-level notification response, a JSON object holding a "meta" object and a "data"
 * array, into a NotificationResponseV2 and back. fromJson reads the object's names one at a time,
 * passes each known value to the Moshi adapter for its type, and skips any other name. toJson
 * always writes both names in a fixed order. Both nested adapters are fetched from the Moshi
 * instance once, in the constructor, and reused on every call.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2>() {

    /**
     * The index of each name in this list is the number selectName returns, so "meta" is 0 and
     * "data" is 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "data")
    private val metaAdapter: JsonAdapter<NotificationResponseV2.Meta> =
        moshi.adapter(NotificationResponseV2.Meta::class.java, emptySet(), "meta")

    /**
     * Requested as a parameterized List<Data> type, so each array element is read by whatever
     * adapter Moshi has for Data.
     */
    private val dataAdapter: JsonAdapter<List<NotificationResponseV2.Data>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationResponseV2.Data::class.java
            ), emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): NotificationResponseV2 {
        var meta: NotificationResponseV2.Meta? = null
        var data: List<NotificationResponseV2.Data>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meta = metaAdapter.fromJson(reader)
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appears leaves its field null, so {} gives a response with meta and
        // data both null; if a name repeats, the last value read is kept.
        return NotificationResponseV2(meta, data)
    }

    override fun toJson(writer: JsonWriter, value: NotificationResponseV2?) {
        // Only a null top-level value is rejected here. Null fields inside a non-null value are
        // passed to the nested adapters, and their null handling decides what gets written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2)"
}
