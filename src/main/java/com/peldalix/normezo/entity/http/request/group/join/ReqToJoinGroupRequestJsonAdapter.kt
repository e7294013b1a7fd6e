/*
 * Reads and writes ReqToJoinGroupRequest as JSON and keeps the constructor's default status when
 * the key is absent. fromJson records in a bit mask which properties were read. When status was
 * present, it calls the normal constructor. Otherwise it reflects into the synthetic defaults
 * constructor and caches that constructor in a volatile field shared across calls. toJson always
 * writes the status key through the String adapter.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor


class ReqToJoinGroupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqToJoinGroupRequest>() {
    private val options: Options = Options.of("status")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "status"
    )

    /**
     * Volatile makes a constructor looked up by one thread visible to other threads. A race only
     * repeats the lookup, since each thread stores an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReqToJoinGroupRequest>? = null

    override fun fromJson(reader: JsonReader): ReqToJoinGroupRequest {
        // Bit 0 is cleared once "status" has been read; otherwise the default value is used
        var mask0 = -1
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected rather than replaced by the default.
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                    // Worked number: -1 has all bits set, and clearing bit 0 gives -2, the value
                    // tested after the loop.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means every defaulted property was supplied, so status is non-null and the plain
        // constructor applies.
        if (mask0 == -2) {
            return ReqToJoinGroupRequest(
                status = status as String
            )
        }
        // Fall back to the synthetic defaults constructor
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // Kotlin's defaults constructor takes the properties, then an int mask whose set bits
            // select default values, then a marker argument. Here the mask is still -1 with bit 0
            // set, so status falls back to "request".
            localConstructor = ReqToJoinGroupRequest::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = localConstructor
        }
        val result = localConstructor!!.newInstance(
            status,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReqToJoinGroupRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReqToJoinGroupRequest")
        append(')')
    }
}
