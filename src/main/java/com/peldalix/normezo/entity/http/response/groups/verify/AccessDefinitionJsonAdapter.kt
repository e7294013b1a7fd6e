/*
 * Reads and writes AccessDefinition as a JSON object holding two string arrays, home and primary.
 * A single List<String> adapter handles both keys. fromJson collects the values in any key order,
 * skips unknown keys, and throws when either key is null or missing. toJson writes home and then
 * primary.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AccessDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<AccessDefinition>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("home", "primary")
    /**
     * Types.newParameterizedType is needed because List::class.java alone loses the String element
     * type; the resulting adapter is shared by home and primary.
     */
    @JvmField
    val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "home"
    )

    override fun toJson(writer: JsonWriter, value: AccessDefinition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home")
        stringListAdapter.toJson(writer, value.home)
        writer.name("primary")
        stringListAdapter.toJson(writer, value.primary)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccessDefinition)"
    }

    override fun fromJson(reader: JsonReader): AccessDefinition {
        var home: List<String>? = null
        var primary: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is kept as an empty list; only a null result fails.
                    home = stringListAdapter.fromJson(reader)
                    if (home == null) {
                        throw Util.unexpectedNull("home", "home", reader)
                    }
                }
                1 -> {
                    primary = stringListAdapter.fromJson(reader)
                    if (primary == null) {
                        throw Util.unexpectedNull("primary", "primary", reader)
                    }
                }
                -1 -> {
                    // The unmatched name has to be consumed before skipValue drops its value,
                    // which may be a whole array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"primary":["a"]}, home stays null and a missing-property error for home is thrown
        // here.
        return AccessDefinition(
            home ?: throw Util.missingProperty("home", "home", reader),
            primary ?: throw Util.missingProperty("primary", "primary", reader)
        )
    }
}
