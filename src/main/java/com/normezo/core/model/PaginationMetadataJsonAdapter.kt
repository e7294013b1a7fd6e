/*
 * Reads and writes PaginationMetadata as an object with a single count key. Because count is
 * non-nullable, an explicit JSON null fails with an unexpected-null error. A missing key goes
 * through a reflective defaults constructor instead.
 */
package com.normezo.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaginationMetadata>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "count")

    @Volatile
    private var constructorRef: Constructor<PaginationMetadata>? = null

    override  fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaginationMetadata").append(')') }

    override fun fromJson(reader: JsonReader): PaginationMetadata {
        var count: Int = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // intAdapter returns null for a JSON null, which is turned into a
                    // JsonDataException naming the field.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                    // With a single field, clearing bit 0 is the same as assigning 0xFFFFFFFE
                    // directly.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffe.toInt()) {
            PaginationMetadata(
                count = count
            )
        } else {
            // Reached only when count was absent; mask -1 asks the synthetic constructor to
            // default count to 0, so the 0 passed in is ignored.
            val localConstructor: Constructor<PaginationMetadata> = this.constructorRef ?:
                PaginationMetadata::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(count, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaginationMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        // count is written as a plain number and, being non-null, never as null.
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
