/*
 * Reads and writes MetaLegacy.GroupDetails.AccessDefinition as a JSON object holding two string
 * lists, primary and home. fromJson skips unknown keys and rejects an explicit null for either
 * list. For each known key it finds, it clears one bit in a mask. Keys that are absent keep their
 * bits set, and the defaults constructor fills in their values. That constructor is found by
 * reflection on first use and cached in constructorRef. toJson writes primary and then home, and
 * throws on a null value.
 */
package com.peldalix.normezo.entity.v5.entities.legacy.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaLegacy_GroupDetails_AccessDefinitionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetaLegacy.GroupDetails.AccessDefinition>() {
    /**
     * Index 0 from selectName is primary and index 1 is home.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary", "home")

    /**
     * A parameterized List<String> type lets one adapter decode and encode both fields.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "primary"
        )

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("MetaLegacy.GroupDetails.AccessDefinition")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<MetaLegacy.GroupDetails.AccessDefinition>? = null

    override fun fromJson(reader: JsonReader): MetaLegacy.GroupDetails.AccessDefinition {
        var primary: List<String>? = null
        var home: List<String>? = null

        // Each cleared bit marks a field that was present, so the defaults constructor keeps the rest.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // A JSON null here raises an error through Util.unexpectedNull that names the
                    // field and the reader's position, so no null is stored.
                    primary =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "primary",
                            "primary",
                            reader
                        )
                    // For input {"home": []}, only bit 1 is cleared and the mask is -3; bit 0
                    // stays set, so the constructor supplies the default for primary.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    home =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "home",
                            "home",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // The constructor signature is two lists, the int mask and the marker type; after the
        // first call it comes from the cache.
        val localConstructor: Constructor<MetaLegacy.GroupDetails.AccessDefinition> =
            constructorRef ?: MetaLegacy.GroupDetails.AccessDefinition::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The final null is passed for the marker parameter.
        return localConstructor.newInstance(primary, home, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MetaLegacy.GroupDetails.AccessDefinition?) {
        // Null is refused here; wrapping the adapter with nullSafe lets null values be written.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary")
        listOfStringAdapter.toJson(writer, value_.primary)
        writer.name("home")
        listOfStringAdapter.toJson(writer, value_.home)
        writer.endObject()
    }
}
