/*
 * Reads a JSON object whose only recognised key is "data" into RegisterV6Response, passing that
 * value to the Data adapter and storing it as userData. All other keys are skipped. toJson writes
 * an object with just the "data" key.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterV6ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterV6Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The JSON key is "data" but the property is userData; the "userData" argument only labels the
     * lookup.
     */
    private val dataAdapter: JsonAdapter<RegisterV6Response.Data?> = moshi.adapter(RegisterV6Response.Data::class.java, emptySet(), "userData")

    override fun toString(): String = "GeneratedJsonAdapter(RegisterV6Response)"

    override fun fromJson(reader: JsonReader): RegisterV6Response {
        // If "data" is absent or null, userData ends up null and no error is raised.
        var data: RegisterV6Response.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RegisterV6Response(userData = data)
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegisterV6Response?,
    ) {
        if (value == null) {
            // A null response is rejected; nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.userData)

        writer.endObject()
    }
}
