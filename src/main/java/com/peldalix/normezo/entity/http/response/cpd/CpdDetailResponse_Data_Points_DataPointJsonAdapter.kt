/*
 * Converts a CpdDetailResponse.Data.Points.DataPoint to and from a JSON object with Moshi. The
 * constructor fetches the field adapters from Moshi once, and both directions reuse them. fromJson
 * streams the object's keys and matches each one against a fixed name table by its index. It then
 * builds the point from whatever was read, while toJson writes all four keys back in a set order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdDetailResponse_Data_Points_DataPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CpdDetailResponse.Data.Points.DataPoint>() {
    /**
     * selectName returns a key's position in this list (role 0, label 1, pointsEarned 2,
     * moduleEntry 3), and fromJson branches on those numbers, so reordering the list changes which
     * property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "role",
        "label",
        "pointsEarned",
        "moduleEntry"
    )

    /**
     * One String adapter reads and writes both role and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "role"
    )

    /**
     * javaObjectType gives the boxed Double, so pointsEarned can hold null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "pointsEarned"
    )

    private val moduleEntryAdapter: JsonAdapter<CpdDetailResponse.Data.Points.DataPoint.ModuleEntry> =
        moshi.adapter(
            CpdDetailResponse.Data.Points.DataPoint.ModuleEntry::class.java,
            emptySet(),
            "moduleEntry"
        )

    override fun fromJson(reader: JsonReader): CpdDetailResponse.Data.Points.DataPoint {
        // Every local starts null, so a key missing from the JSON leaves that property null. A
        // repeated key overwrites the earlier one, so two label entries keep the second.
        var role: String? = null
        var label: String? = null
        var pointsEarned: Double? = null
        var moduleEntry: CpdDetailResponse.Data.Points.DataPoint.ModuleEntry? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> role = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> pointsEarned = doubleAdapter.fromJson(reader)
                3 -> moduleEntry = moduleEntryAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key has its name and value consumed so that the next hasNext
                    // and selectName see the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CpdDetailResponse.Data.Points.DataPoint(
            role = role,
            label = label,
            pointsEarned = pointsEarned,
            moduleEntry = moduleEntry,
        )
    }

    override fun toJson(writer: JsonWriter, point: CpdDetailResponse.Data.Points.DataPoint?) {
        // A null point is rejected rather than written; callers that need null output wrap this
        // adapter in nullSafe().
        if (point == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        stringAdapter.toJson(writer, point.role)
        writer.name("label")
        stringAdapter.toJson(writer, point.label)
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, point.pointsEarned)
        writer.name("moduleEntry")
        moduleEntryAdapter.toJson(writer, point.moduleEntry)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdDetailResponse.Data.Points.DataPoint)"
}
