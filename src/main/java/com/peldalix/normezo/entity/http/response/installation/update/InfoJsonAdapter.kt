/*
 * Reads and writes Info as a flat JSON object with four required String keys: country, deviceId,
 * deviceOs and locale. All four go through one shared String adapter. Unknown keys are skipped,
 * while a null value or an absent key throws a JsonDataException.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {
    /**
     * The indices 0 to 3 returned by selectName follow this order, and the when branches in
     * fromJson rely on it.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("country", "deviceId",
        "deviceOs", "locale")

    /**
     * A single String adapter covers all four properties.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "country")

    override fun fromJson(reader: JsonReader): Info {
        reader.beginObject()
        var country: String? = null
        var deviceId: String? = null
        var deviceOs: String? = null
        var locale: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate of a key replaces the earlier value. A JSON null here throws
                // at once, before any remaining keys are read.
                0 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country",
                    "country", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId",
                    "deviceId", reader)
                2 -> deviceOs = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceOs",
                    "deviceOs", reader)
                3 -> locale = stringAdapter.fromJson(reader) ?: throw unexpectedNull("locale",
                    "locale", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read. For example,
        // {"country":"x","deviceId":"y","deviceOs":"z"} fails on locale.
        return Info(
            country = country ?: throw missingProperty("country", "country", reader),
            deviceId = deviceId ?: throw missingProperty("deviceId", "deviceId", reader),
            deviceOs = deviceOs ?: throw missingProperty("deviceOs", "deviceOs", reader),
            locale = locale ?: throw missingProperty("locale", "locale", reader)
        )
    }

    /**
     * Always writes the four keys in the options order. A null Info throws instead of writing a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceOs")
        stringAdapter.toJson(writer, value_.deviceOs)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Info)"
    }
}
