/*
 * Maps the tracking JSON object to and from GetHomeScreenResponse.Tracking, with three optional
 * keys: a string name, a free-form payload map and a boolean impression flag. Each key gets its
 * own adapter, resolved from Moshi when this adapter is built. fromJson fills locals in whatever
 * key order the input uses and builds the object after the closing brace. toJson writes the three
 * keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetHomeScreenResponse_TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetHomeScreenResponse.Tracking>() {
    /**
     * Positions in this list are the numbers matched in fromJson; for example, "payload" is 1.
     * Reordering the list means renumbering the branches.
     */
    private val fieldOptions: Options = Options.of("name", "payload", "shouldTrackImpression")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Map<String, Any> is built as a parameterized type because a class literal alone would lose
     * the type arguments. JSON numbers inside payload come back as Double.
     */
    private val payloadAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "payload")

    /**
     * javaObjectType requests the boxed Boolean so the property can hold null when the key is
     * absent.
     */
    private val shouldTrackImpressionAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "shouldTrackImpression")

    public override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Tracking)"

    public override fun fromJson(reader: JsonReader): GetHomeScreenResponse.Tracking {
        var name: String? = null
        var payload: Map<String, Any>? = null
        var shouldTrackImpression: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> payload = payloadAdapter.fromJson(reader)
                2 -> shouldTrackImpression = shouldTrackImpressionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetHomeScreenResponse.Tracking(
            name = name,
            payload = payload,
            shouldTrackImpression = shouldTrackImpression
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetHomeScreenResponse.Tracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.name("shouldTrackImpression")
        shouldTrackImpressionAdapter.toJson(writer, value_.shouldTrackImpression)
        writer.endObject()
    }
}
