/*
 * Converts a CountryInfoResponse to and from a JSON object with six required keys: code,
 * has_group, home, name, timezone and version. fromJson walks the object once. It matches each key
 * against the options table and sends the value to one of four value adapters, which are built
 * once in the constructor from the given Moshi instance and shared across fields. Every field must
 * be present and non-null, or decoding fails. toJson writes all six keys in one fixed order.
 */
package com.peldalix.normezo.entity.http.response.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CountryInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountryInfoResponse>() {

    /**
     * Each position here must match a branch in fromJson, from 0 for "code" to 5 for "version", so
     * adding or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "has_group",
        "home",
        "name",
        "timezone",
        "version"
    )

    /**
     * Shared by code, name and timezone, although "code" is the only field name passed here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "has_group"
    )

    /**
     * Decodes home as a JSON array of strings through the parameterized List<String> type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "home"
    )

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "version"
    )

    /**
     * Locals start null, so a null after the loop means the key never appeared; a key seen twice
     * keeps its last value. Null values are rejected inside the loop, but missing keys are caught
     * only after endObject, so a missing field is reported after the whole object has been
     * consumed.
     */
    override fun fromJson(reader: JsonReader): CountryInfoResponse {
        var code: String? = null
        var hasGroup: Boolean? = null
        var home: List<String>? = null
        var name: String? = null
        var timezone: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a name not
            // in the table without consuming it, which is why the -1 branch has to skip the name
            // before skipping its value.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                1 -> hasGroup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "has_group",
                    "has_group",
                    reader
                )
                2 -> home = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "home",
                    "home",
                    reader
                )
                3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                4 -> timezone = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "timezone",
                    "timezone",
                    reader
                )
                5 -> version = integerAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "version",
                    "version",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CountryInfoResponse(
            code = code ?: throw missingProperty("code", "code", reader),
            has_group = hasGroup ?: throw missingProperty("has_group", "has_group", reader),
            home = home ?: throw missingProperty("home", "home", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            timezone = timezone ?: throw missingProperty("timezone", "timezone", reader),
            version = version ?: throw missingProperty("version", "version", reader)
        )
    }

    /**
     * A null response throws instead of writing a JSON null, so callers that need null support
     * must go through a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, response: CountryInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("has_group")
        booleanAdapter.toJson(writer, response.has_group)
        writer.name("home")
        listOfStringAdapter.toJson(writer, response.home)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("timezone")
        stringAdapter.toJson(writer, response.timezone)
        writer.name("version")
        integerAdapter.toJson(writer, response.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryInfoResponse)"
}
