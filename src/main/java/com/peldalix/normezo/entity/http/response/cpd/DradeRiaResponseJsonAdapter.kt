/*
 * Maps the top-level object with the keys data and meta onto DradeRiaResponse. data is passed to
 * the Moshi-supplied adapter for List<DradeRiaData>, which decodes each element, and meta is
 * passed to the adapter for Meta. data is mandatory: fromJson fails at once on a JSON null in
 * data, and after the object closes it fails if the key never appeared. meta just stays null when
 * missing. toJson writes data and then meta.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DradeRiaResponse]: { data: [...], meta: {...} }
 */
class DradeRiaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "meta",
    )

    /**
     * Types.newParameterizedType keeps DradeRiaData as the element type, so Moshi resolves an
     * adapter that decodes each array element as DradeRiaData.
     */
    private val dataAdapter: JsonAdapter<List<DradeRiaResponse.DradeRiaData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DradeRiaResponse.DradeRiaData::class.java,
            ),
            emptySet(),
            "data",
        )

    /**
     * Meta is nullable here because no check follows its read, so a missing or null meta gives a
     * null property.
     */
    private val metaAdapter: JsonAdapter<DradeRiaResponse.Meta> =
        moshi.adapter(
            DradeRiaResponse.Meta::class.java,
            emptySet(),
            "meta",
        )

    override fun fromJson(reader: JsonReader): DradeRiaResponse {
        reader.beginObject()
        var data: List<DradeRiaResponse.DradeRiaData>? = null
        var meta: DradeRiaResponse.Meta? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        // This branch covers a data key that is present but null, such as {"data":
                        // null}. It throws a JsonDataException that names property data_, JSON key
                        // data and the reader's path.
                        throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )
                    }
                }
                1 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This check can only run after endObject, because an absent key is known only once the
        // whole object has been scanned. For example, {"meta":{}} reaches here with data still
        // null and fails.
        if (data == null) {
            throw Util.missingProperty(
                "data_",
                "data",
                reader,
            )
        }

        return DradeRiaResponse(
            data = data,
            meta = meta,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DradeRiaResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        // A null meta is passed to the delegate. Whether it comes out as JSON null depends on the
        // writer's serializeNulls setting.
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DradeRiaResponse)"
}
