/*
 * Converts the accessControl JSON object, holding exam and pages strings, to and from
 * CpdResponse.Data.AccessControl. Reading fills two nullable locals in one pass and ignores other
 * keys, and writing emits both keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdResponse_Data_AccessControlJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdResponse.Data.AccessControl>() {
    private val options: Options = Options.of("exam", "pages")

    /**
     * One String adapter serves both exam and pages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "exam")

    override fun fromJson(reader: JsonReader): CpdResponse.Data.AccessControl {
        reader.beginObject()
        // Missing keys leave their value null, so an empty object yields AccessControl with both
        // fields null; a repeated key keeps its last value.
        var exam: String? = null
        var pages: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exam = stringAdapter.fromJson(reader)
                1 -> pages = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName did not consume the unknown name, so the name and then its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdResponse.Data.AccessControl(
            exam = exam,
            pages = pages
        )
    }

    /**
     * Rejects a null value_ and otherwise always writes exam followed by pages.
     */
    override fun toJson(writer: JsonWriter, value_: CpdResponse.Data.AccessControl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exam")
        stringAdapter.toJson(writer, value_.exam)
        writer.name("pages")
        stringAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CpdResponse.Data.AccessControl").append(')') }
}
