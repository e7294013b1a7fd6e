/*
 * Converts the progress response to and from JSON: a record id, a nested module, an exam status
 * string, an attempt count and a nested certificate. Nested objects are handed to whatever
 * adapters Moshi supplies for Module and Certificate, and any failure those adapters raise, such
 * as a missing required field, surfaces from this call. Absent keys leave null fields. Writing
 * emits all five keys in options order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdProgressResponse>() {
    /**
     * Positions 0 to 4 here are the case numbers in fromJson, so keep them aligned when editing
     * either list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "module", "examStatus", "totalAttempts", "certificate",
    )

    /**
     * The boxed Integer adapter reads both id and totalAttempts.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val moduleAdapter: JsonAdapter<CpdProgressResponse.Module?> = moshi.adapter(
        CpdProgressResponse.Module::class.java, emptySet(), "module",
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "examStatus")
    private val certificateAdapter: JsonAdapter<CpdProgressResponse.Certificate?> = moshi.adapter(
        CpdProgressResponse.Certificate::class.java, emptySet(), "certificate",
    )

    override fun fromJson(reader: JsonReader): CpdProgressResponse {
        var id: Int? = null
        var module: CpdProgressResponse.Module? = null
        var examStatus: String? = null
        var totalAttempts: Int? = null
        var certificate: CpdProgressResponse.Certificate? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> module = moduleAdapter.fromJson(reader)
                2 -> examStatus = stringAdapter.fromJson(reader)
                3 -> totalAttempts = integerAdapter.fromJson(reader)
                4 -> certificate = certificateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built by position in the order id, module, examStatus, totalAttempts,
        // certificate. For example, {"id":4,"totalAttempts":2} yields (4, null, null, 2, null).
        return CpdProgressResponse(id, module, examStatus, totalAttempts, certificate)
    }

    override fun toJson(writer: JsonWriter, response: CpdProgressResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null values go to the adapters, and the writer's serializeNulls setting decides whether
        // such keys are kept.
        writer.name("id")
        integerAdapter.toJson(writer, response.id)
        writer.name("module")
        moduleAdapter.toJson(writer, response.module)
        writer.name("examStatus")
        stringAdapter.toJson(writer, response.examStatus)
        writer.name("totalAttempts")
        integerAdapter.toJson(writer, response.totalAttempts)
        writer.name("certificate")
        certificateAdapter.toJson(writer, response.certificate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressResponse)"
}
