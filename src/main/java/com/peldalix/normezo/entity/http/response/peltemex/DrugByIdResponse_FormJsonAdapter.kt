/*
 * Maps a DrugByIdResponse.Form to and from a JSON object holding a nested packaging object, a
 * nested generic object and three quantity strings. Packaging and Generic here are the types
 * nested in Form, not DrugByIdResponse.Generic, and their adapters are looked up from Moshi when
 * this adapter is built. fromJson keeps each value in a local and builds Form once the object
 * ends. toJson writes the five keys back in the same order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Form
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Form.Generic
import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Form.Packaging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugByIdResponse_FormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Form>() {

    /**
     * Indices 0 to 4 follow this order and drive the when branches in fromJson. Note that quantity
     * is read as a string, just like quantityText and quantityUnit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packaging", "generic", "quantity",
        "quantityText", "quantityUnit")

    private val nullablePackagingAdapter: JsonAdapter<Packaging?> =
        moshi.adapter(Packaging::class.java, emptySet(), "packaging")

    private val nullableGenericAdapter: JsonAdapter<Generic?> =
        moshi.adapter(Generic::class.java, emptySet(), "generic")

    /**
     * One String adapter serves quantity, quantityText and quantityUnit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quantity")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form)"
    }

    /**
     * A missing key or JSON null leaves its property null, unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Form {
        reader.beginObject()

        // The packaging value is held in a local called piece and passed to Form as the packaging
        // parameter.
        var piece: Packaging? = null
        var generic: Generic? = null
        var quantity: String? = null
        var quantityText: String? = null
        var quantityUnit: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> piece = nullablePackagingAdapter.fromJson(reader)
                1 -> generic = nullableGenericAdapter.fromJson(reader)
                2 -> quantity = nullableStringAdapter.fromJson(reader)
                3 -> quantityText = nullableStringAdapter.fromJson(reader)
                4 -> quantityUnit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Form(
            packaging = piece,
            generic = generic,
            quantity = quantity,
            quantityText = quantityText,
            quantityUnit = quantityUnit
        )
    }

    /**
     * Writes all five keys in the order of options, handing the nested objects to their own
     * adapters. Null properties are rendered according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Form?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packaging")
        nullablePackagingAdapter.toJson(writer, value_.packaging)
        writer.name("generic")
        nullableGenericAdapter.toJson(writer, value_.generic)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("quantityText")
        nullableStringAdapter.toJson(writer, value_.quantityText)
        writer.name("quantityUnit")
        nullableStringAdapter.toJson(writer, value_.quantityUnit)
        writer.endObject()
    }
}
