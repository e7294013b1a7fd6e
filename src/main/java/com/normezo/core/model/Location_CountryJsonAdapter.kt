/*
 * Reads and writes Location.Country as a JSON object with id, name and countryCode, sharing one
 * string adapter for both string keys. Reading works like the Location adapter: a bitmask records
 * which keys appeared. When all three are present, the constructor is called directly. Otherwise a
 * cached reflective defaults constructor supplies the declared defaults for the missing ones.
 */
package com.normezo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Location_CountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Location.Country>() {

    /**
     * Indices 0–2 from selectName map to these names in order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "countryCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name")

    @Volatile
    private var constructorRef: Constructor<Location.Country>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Location.Country").append(')')
    }

    override  fun fromJson(reader: JsonReader): Location.Country {
        var id: Int? = null
        var name: String? = null
        var countryCode: String? = null
        // Bits 0–2 are cleared as keys are read; a body with only name leaves 0xFFFFFFFD, so
        // defaults apply to id and countryCode.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is the mask with all three low bits cleared.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present
            return Location.Country(
                id = id,
                name = name,
                countryCode = countryCode
            )
        }

        // Reflection instantiation
        val localConstructor: Constructor<Location.Country> = this.constructorRef ?: Location.Country::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // mask0 selects which arguments get defaults; in the name-only example id becomes 0 and
        // countryCode becomes empty, while name keeps the parsed value.
        return localConstructor.newInstance(
            id,
            name,
            countryCode,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location.Country?) {
        // Null is rejected rather than written; callers must wrap with nullSafe() to emit JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }
}
