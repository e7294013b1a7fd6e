/*
 * Maps the Items object inside Points to and from JSON: answer counts, a role and a label, the
 * earned points and a nested module entry. One reader loop sends each key, by its index in the
 * options list, to a typed adapter and keeps the last value seen for a repeated key. Items is
 * built by position once the object ends, and any absent key stays null. Writing emits all eight
 * keys in options order and reuses the same adapters.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_Points_ItemsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleResponse.CpdModuleData.Points.Items>() {
    /**
     * The index of each name here is its case number in fromJson, so a new key must be appended
     * and given a matching case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalCorrect", "totalIncorrect", "totalPartiallyCorrect", "totalPoints", "role", "label", "pointsEarned",
        "moduleEntry",
    )

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null reads as null,
     * while a fractional number such as 2.5 is rejected by the reader. The one adapter serves all
     * four counts.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCorrect")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "role")
    /**
     * A whole number such as 3 is read here as 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsEarned")
    private val moduleEntryAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry?> = moshi.adapter(
        CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry::class.java, emptySet(), "moduleEntry",
    )

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.Points.Items {
        var totalCorrect: Int? = null
        var totalIncorrect: Int? = null
        var totalPartiallyCorrect: Int? = null
        var totalPoints: Int? = null
        var role: String? = null
        var label: String? = null
        var pointsEarned: Double? = null
        var moduleEntry: CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCorrect = integerAdapter.fromJson(reader)
                1 -> totalIncorrect = integerAdapter.fromJson(reader)
                2 -> totalPartiallyCorrect = integerAdapter.fromJson(reader)
                3 -> totalPoints = integerAdapter.fromJson(reader)
                4 -> role = stringAdapter.fromJson(reader)
                5 -> label = stringAdapter.fromJson(reader)
                6 -> pointsEarned = doubleAdapter.fromJson(reader)
                7 -> moduleEntry = moduleEntryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the Items constructor order, which here matches
        // the options order.
        return CpdModuleResponse.CpdModuleData.Points.Items(
            totalCorrect, totalIncorrect, totalPartiallyCorrect, totalPoints, role, label, pointsEarned, moduleEntry,
        )
    }

    override fun toJson(writer: JsonWriter, items: CpdModuleResponse.CpdModuleData.Points.Items?) {
        if (items == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to the adapters, so whether a null key appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("totalCorrect")
        integerAdapter.toJson(writer, items.totalCorrect)
        writer.name("totalIncorrect")
        integerAdapter.toJson(writer, items.totalIncorrect)
        writer.name("totalPartiallyCorrect")
        integerAdapter.toJson(writer, items.totalPartiallyCorrect)
        writer.name("totalPoints")
        integerAdapter.toJson(writer, items.totalPoints)
        writer.name("role")
        stringAdapter.toJson(writer, items.role)
        writer.name("label")
        stringAdapter.toJson(writer, items.label)
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, items.pointsEarned)
        writer.name("moduleEntry")
        moduleEntryAdapter.toJson(writer, items.moduleEntry)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.Points.Items)"
}
