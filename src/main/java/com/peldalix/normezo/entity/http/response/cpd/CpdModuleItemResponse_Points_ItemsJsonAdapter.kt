/*
 * Converts between JSON objects and CpdModuleItemResponse.Points.Items, reading eight optional
 * keys and writing them back. Each field adapter is looked up once from the Moshi instance at
 * construction, then reused by fromJson and toJson. Reading matches each key against options,
 * stores its value in a local slot, and builds the object once the closing brace is consumed.
 * Writing emits the keys in the same fixed order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleItemResponse_Points_ItemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleItemResponse.Points.Items>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson depend on this order. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCorrect", "totalIncorrect",
        "totalPartiallyCorrect", "totalPoints", "role", "label", "pointsEarned", "moduleEntry")

    /**
     * Boxed Integer adapter, so a JSON null becomes a null Kotlin value rather than an error. All
     * four count fields share it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCorrect")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "role")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsEarned")

    private val moduleEntryAdapter: JsonAdapter<CpdModuleItemResponse.Points.Items.ModuleEntry> = moshi.adapter(CpdModuleItemResponse.Points.Items.ModuleEntry::class.java, emptySet(), "moduleEntry")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Points.Items)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Points.Items {
        reader.beginObject()
        var totalCorrect: Int? = null
        var totalIncorrect: Int? = null
        var totalPartiallyCorrect: Int? = null
        var totalPoints: Int? = null
        var role: String? = null
        var label: String? = null
        var pointsEarned: Double? = null
        var moduleEntry: CpdModuleItemResponse.Points.Items.ModuleEntry? = null
        // A key absent from the input leaves its slot null, and a repeated key keeps the last
        // value read. For example, {"totalCorrect":3,"extra":[1],"role":"x"} selects 0, -1 and 4
        // and yields Items(3, null, null, null, "x", null, null, null).
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCorrect = intAdapter.fromJson(reader)
                1 -> totalIncorrect = intAdapter.fromJson(reader)
                2 -> totalPartiallyCorrect = intAdapter.fromJson(reader)
                3 -> totalPoints = intAdapter.fromJson(reader)
                4 -> role = stringAdapter.fromJson(reader)
                5 -> label = stringAdapter.fromJson(reader)
                6 -> pointsEarned = doubleAdapter.fromJson(reader)
                7 -> moduleEntry = moduleEntryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.Points.Items(
                totalCorrect,
                totalIncorrect,
                totalPartiallyCorrect,
                totalPoints,
                role,
                label,
                pointsEarned,
                moduleEntry
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleItemResponse.Points.Items?) {
        // Null cannot be written as an object here; callers that need null output use this adapter
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCorrect")
        intAdapter.toJson(writer, value_.totalCorrect)
        writer.name("totalIncorrect")
        intAdapter.toJson(writer, value_.totalIncorrect)
        writer.name("totalPartiallyCorrect")
        intAdapter.toJson(writer, value_.totalPartiallyCorrect)
        writer.name("totalPoints")
        intAdapter.toJson(writer, value_.totalPoints)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, value_.pointsEarned)
        writer.name("moduleEntry")
        moduleEntryAdapter.toJson(writer, value_.moduleEntry)
        writer.endObject()
    }
}
