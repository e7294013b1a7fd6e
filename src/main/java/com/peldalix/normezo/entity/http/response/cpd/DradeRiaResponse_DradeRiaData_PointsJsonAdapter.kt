/*
 * Converts the points object inside DradeRiaResponse data, which carries answer tallies, a role, a
 * label, earned points and a nested module entry. Every property is optional. fromJson starts them
 * all at null, fills those whose keys appear through three shared adapters, skips unknown keys and
 * builds Points after the closing brace. toJson writes all eight names back in the options order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class DradeRiaResponse_DradeRiaData_PointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.Points>() {
    /**
     * Indices 0 to 7 in this list are the selectName results matched by the when in fromJson, so
     * the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalCorrect",
        "totalIncorrect",
        "totalPartiallyCorrect",
        "totalPoints",
        "role",
        "label",
        "pointsEarned",
        "moduleEntry",
    )

    /**
     * One boxed Integer adapter serves totalCorrect, totalIncorrect, totalPartiallyCorrect,
     * totalPoints and pointsEarned, so a JSON null reads as null. Values go through
     * JsonReader.nextInt, so 3 or "3" pass while 12.5 throws. This differs from the Double
     * pointsEarned read in DradeRiaResponse_MetaJsonAdapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "totalCorrect",
    )

    /**
     * Shared by role and label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "role",
    )

    private val moduleEntryAdapter: JsonAdapter<DradeRiaResponse.DradeRiaData.Points.ModuleEntry?> =
        moshi.adapter(
            DradeRiaResponse.DradeRiaData.Points.ModuleEntry::class.java,
            emptySet(),
            "moduleEntry",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.Points)"

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. For example,
     * {"totalCorrect":2,"totalCorrect":5} yields totalCorrect 5 with every other field null.
     */
    override fun fromJson(reader: JsonReader): DradeRiaResponse.DradeRiaData.Points {
        var totalCorrect: Int? = null
        var totalIncorrect: Int? = null
        var totalPartiallyCorrect: Int? = null
        var totalPoints: Int? = null
        var role: String? = null
        var label: String? = null
        var pointsEarned: Int? = null
        var moduleEntry: DradeRiaResponse.DradeRiaData.Points.ModuleEntry? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCorrect = intAdapter.fromJson(reader)
                1 -> totalIncorrect = intAdapter.fromJson(reader)
                2 -> totalPartiallyCorrect = intAdapter.fromJson(reader)
                3 -> totalPoints = intAdapter.fromJson(reader)
                4 -> role = stringAdapter.fromJson(reader)
                5 -> label = stringAdapter.fromJson(reader)
                6 -> pointsEarned = intAdapter.fromJson(reader)
                7 -> moduleEntry = moduleEntryAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unknown name in place, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DradeRiaResponse.DradeRiaData.Points(
            totalCorrect = totalCorrect,
            totalIncorrect = totalIncorrect,
            totalPartiallyCorrect = totalPartiallyCorrect,
            totalPoints = totalPoints,
            role = role,
            label = label,
            pointsEarned = pointsEarned,
            moduleEntry = moduleEntry,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DradeRiaResponse.DradeRiaData.Points?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is emitted, including names whose value is null.
        writer.beginObject()
        writer.name("totalCorrect")
        intAdapter.toJson(writer, value.totalCorrect)
        writer.name("totalIncorrect")
        intAdapter.toJson(writer, value.totalIncorrect)
        writer.name("totalPartiallyCorrect")
        intAdapter.toJson(writer, value.totalPartiallyCorrect)
        writer.name("totalPoints")
        intAdapter.toJson(writer, value.totalPoints)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("pointsEarned")
        intAdapter.toJson(writer, value.pointsEarned)
        writer.name("moduleEntry")
        moduleEntryAdapter.toJson(writer, value.moduleEntry)
        writer.endObject()
    }
}
