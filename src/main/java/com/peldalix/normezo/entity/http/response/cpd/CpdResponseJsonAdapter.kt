/*
 * Reads and writes CpdResponse JSON by matching keys against a fixed options table and passing
 * each value to an adapter that Moshi builds at construction. fromJson records in a bitmask
 * whether "data" appeared: if it did, the primary constructor runs; otherwise a cached reflective
 * call to Kotlin's synthetic defaults constructor applies the emptyList default. toJson always
 * writes both keys.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CpdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CpdResponse>() {
    /**
     * The index order must match the when branches in fromJson: 0 is data and 1 is meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val nullableListOfDataAdapter: JsonAdapter<List<CpdResponse.Data>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CpdResponse.Data::class.java), emptySet(), "data")

    private val nullableMetaAdapter: JsonAdapter<CpdResponse.Meta?> =
            moshi.adapter(CpdResponse.Meta::class.java, emptySet(), "meta")

    /**
     * fromJson reads this into a local; concurrent first calls may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CpdResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CpdResponse)"

    override fun fromJson(reader: JsonReader): CpdResponse {
        // Bit 0 cleared once "data" was read; otherwise the default constructor fills it in
        var result = -1
        var data: List<CpdResponse.Data>? = null
        var meta: CpdResponse.Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Even an explicit null clears the bit, so data stays null instead of falling back
                // to emptyList.
                0 -> { data = nullableListOfDataAdapter.fromJson(reader)
                    result = result and 0x1.inv() }
                1 -> meta = nullableMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so the reader
                    // stays aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bit 0 of -1 gives -2, which means data was present and no default is needed.
        return if (result == -2) {
            @Suppress("UNCHECKED_CAST")
            CpdResponse(
                    data = data,
                    meta = meta)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CpdResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        CpdResponse.Meta::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            }
            // When data was absent, result is still -1, so bit 0 is set and tells the synthetic
            // constructor to substitute emptyList; the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                    data,
                    meta,
                    result,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CpdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableListOfDataAdapter.toJson(writer, value.data)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
