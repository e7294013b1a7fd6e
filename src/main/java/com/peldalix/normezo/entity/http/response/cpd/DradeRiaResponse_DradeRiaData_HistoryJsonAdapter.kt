/*
 * Converts DradeRiaResponse.DradeRiaData.History to and from a JSON object with the string keys
 * timestamp and status. fromJson records in two mask bits which keys appeared. If both did, it
 * calls the primary constructor. Otherwise it finds, once, the constructor that takes the mask and
 * a marker, keeps it in constructorCache and calls it so that missing properties get their
 * defaults. toJson writes timestamp and then status through the one shared String adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DradeRiaResponse.DradeRiaData.History].
 */
class DradeRiaResponse_DradeRiaData_HistoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.History>() {

    /**
     * Volatile, so a constructor cached by one thread is seen by others. Concurrent first misses
     * each store an equivalent Constructor, which only costs a repeated lookup.
     */
    @Volatile
    private var constructorCache: Constructor<DradeRiaResponse.DradeRiaData.History>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "status",
    )

    /**
     * Serves both timestamp and status, since both are nullable Strings with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "timestamp",
        )

    override fun fromJson(
        reader: JsonReader,
    ): DradeRiaResponse.DradeRiaData.History {
        reader.beginObject()
        var timestamp: String? = null
        var status: String? = null
        // Bit 0 stands for timestamp and bit 1 for status. A key present with JSON null still
        // clears its bit, so null is passed to the constructor instead of the default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped with their whole value, so the loop moves on to the
                    // next name.
                    reader.skipValue()
                }
                0 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }

        reader.endObject()

        // Both defaulted properties were read: call the primary constructor, otherwise
        // fall back to the synthetic constructor that fills in the defaults from the mask.
        return if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared. For example, {"timestamp":"x"} leaves mask at
            // -2, so the else branch runs and status gets its default.
            DradeRiaResponse.DradeRiaData.History(
                timestamp = timestamp,
                status = status,
            )
        } else {
            var localConstructor = this.constructorCache
            if (localConstructor == null) {
                // The signature (String, String, int, marker) must list History's two properties
                // in order, followed by the mask and the marker. Otherwise getDeclaredConstructor
                // throws NoSuchMethodException.
                val constructorCache =
                    DradeRiaResponse.DradeRiaData.History::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorCache = it }
                localConstructor = constructorCache
            }
            // The trailing null fills the marker parameter, and mask says which parameters get
            // their defaults.
            localConstructor!!.newInstance(timestamp, status, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DradeRiaResponse.DradeRiaData.History?,
    ) {
        // Checked before beginObject, so a rejected null leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.History)"
}
