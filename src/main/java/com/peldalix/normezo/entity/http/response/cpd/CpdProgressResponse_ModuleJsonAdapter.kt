/*
 * Converts the module reference in a progress response, an object with a single integer "id", to
 * and from JSON using the boxed Integer adapter. A missing or null id gives Module(null), and
 * other keys are skipped. Writing always emits the "id" key.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressResponse_ModuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdProgressResponse.Module>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CpdProgressResponse.Module {
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each read of "id" overwrites the previous one, so when the key is repeated the
                // last value wins.
                0 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressResponse.Module(id)
    }

    override fun toJson(writer: JsonWriter, module: CpdProgressResponse.Module?) {
        if (module == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, module.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressResponse.Module)"
}
