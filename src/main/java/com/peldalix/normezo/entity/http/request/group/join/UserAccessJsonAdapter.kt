/*
 * Reads and writes UserAccess as a JSON object with the optional string keys accessCode and
 * accessType. During parsing a bit mask tracks which keys appeared. When both did, the regular
 * constructor is called. Otherwise a defaults-aware constructor is found by reflection once,
 * cached, and given the mask so that missing keys receive their declared defaults.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class UserAccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAccess>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accessCode",
            "accessType",
        )

    /**
     * One nullable string adapter handles both keys, so either value may be JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessCode",
        )

    @Volatile
    private var constructorRef: Constructor<UserAccess>? = null

    override fun fromJson(reader: JsonReader): UserAccess {
        var accessCode: String? = null
        var accessType: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessCode = stringAdapter.fromJson(reader)
                    // -2 has every bit set except bit 0, so this marks accessCode as seen.
                    mask0 = mask0 and -2
                }
                1 -> {
                    accessType = stringAdapter.fromJson(reader)
                    // -3 clears only bit 1, for accessType; with both keys present the mask is -1
                    // and -2 and -3, which is -4.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"accessCode":"x"} leaves the mask at -2 with bit 1 still set, so the
        // reflective path supplies the default for accessType.
        return if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            UserAccess(
                accessCode = accessCode,
                accessType = accessType,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserAccess> =
                constructorRef ?: UserAccess::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Arguments follow the looked-up parameter list: both strings, then the mask, then
            // null for the marker.
            localConstructor.newInstance(
                accessCode,
                accessType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserAccess?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("accessCode")
        stringAdapter.toJson(writer, value.accessCode)
        writer.name("accessType")
        stringAdapter.toJson(writer, value.accessType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAccess)"
}
