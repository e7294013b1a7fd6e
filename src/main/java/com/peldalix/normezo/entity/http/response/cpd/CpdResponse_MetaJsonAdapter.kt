/*
 * Converts a JSON object holding a single count to and from CpdResponse.Meta. While reading, a bit
 * mask records whether count was present. If it was, Meta is built directly. If not, Meta is
 * created through Kotlin's defaults constructor, found by reflection and cached, so the default
 * declared for count applies.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class CpdResponse_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<CpdResponse.Meta>() {
    private val options: Options = Options.of("count")

    /**
     * Primitive int type, since count is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<CpdResponse.Meta>? = null

    override fun fromJson(reader: JsonReader): CpdResponse.Meta {
        // This 0 only fills the parameter slot when count is absent; the mask then makes the
        // default for count apply instead.
        var count: Int? = 0
        reader.beginObject()
        // All bits set means every defaulted parameter takes its default; bit 0 belongs to count.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is not stored but reported through unexpectedNull, which names
                    // count.
                    count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count",
                            reader)
                    // Clears bit 0, turning -1 into -2.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, reading a count of 5 leaves the mask at -2, which equals
        // 0xfffffffe.toInt(), so Meta(count = 5) is built; an empty object leaves -1 and takes the
        // reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            CpdResponse.Meta(
                count = count!!
            )
        } else {
            // The constructor takes count, the mask and a marker. It is stored in the volatile
            // constructorRef after the first lookup, and concurrent first calls may each perform
            // the lookup.
            val localConstructor = constructorRef ?:
                    CpdResponse.Meta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Passes 0, a mask of -1 and a null marker.
            localConstructor.newInstance(count, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CpdResponse.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CpdResponse.Meta").append(')') }
}
