/*
 * Reads and writes a Form JSON object with five keys: two nested objects handed to the Packaging
 * and Generic adapters, and three strings. fromJson collects values into local nullable variables
 * and builds the Form only after endObject, so a key missing from the input leaves its constructor
 * argument null. toJson writes all five keys in the order of the option list.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Generic
import com.peldalix.normezo.entity.http.response.peltemex.DrugResponse.Item.Form.Packaging
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_FormJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Form>() {
    /**
     * Order matters because the when branches below use these indices, so "quantityUnit" is 4;
     * inserting a key in the middle would shift every later branch.
     */
    private val options = Options.of("packaging", "generic", "quantity", "quantityText", "quantityUnit")

    private val packagingAdapter = moshi.adapter<Packaging>(Packaging::class.java, emptySet(), "packaging")

    private val genericAdapter = moshi.adapter<Generic>(Generic::class.java, emptySet(), "generic")

    /**
     * One String adapter serves quantity, quantityText and quantityUnit alike, since all three are
     * read and written as plain strings.
     */
    private val quantityAdapter = moshi.adapter<String>(String::class.java, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form {
        var packaging: Packaging? = null
        var generic: Generic? = null
        var quantity: String? = null
        var quantityText: String? = null
        var quantityUnit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packaging = packagingAdapter.fromJson(reader)
                1 -> generic = genericAdapter.fromJson(reader)
                2 -> quantity = quantityAdapter.fromJson(reader)
                3 -> quantityText = quantityAdapter.fromJson(reader)
                4 -> quantityUnit = quantityAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is discarded with its value instead of failing the parse, and
                    // a key seen twice keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugResponse.Item.Form(packaging, generic, quantity, quantityText, quantityUnit)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form?) {
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("packaging")
        packagingAdapter.toJson(writer, value_.packaging)
        writer.name("generic")
        genericAdapter.toJson(writer, value_.generic)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value_.quantity)
        writer.name("quantityText")
        quantityAdapter.toJson(writer, value_.quantityText)
        writer.name("quantityUnit")
        quantityAdapter.toJson(writer, value_.quantityUnit)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form)"
    }
}
