/*
 * Converts the CpdSegment object, which holds attempt settings, a certificate type and points
 * data, between JSON and Kotlin. Three value adapters are shared among seven properties. The Int
 * adapter serves the two intervals, id and maximumAttempts, the String adapter serves
 * certificateType and pointsUnit, and the Double adapter serves pointsValue. fromJson reads keys
 * in whatever order they arrive and builds the object once the closing brace is consumed, while
 * toJson always writes all seven keys in options order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressV2Response_Data_CpdSegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdProgressV2Response.Data.CpdSegment>() {

    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("attemptInterval", "attemptSetInterval", "certificateType",
            "id", "maximumAttempts", "pointsUnit", "pointsValue")

    @JvmField
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "attemptInterval")

    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "certificateType")

    @JvmField
    val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsValue")

    /**
     * Any of the seven keys missing from the input leaves that property null, so an empty object
     * gives a CpdSegment with every field null.
     */
    override fun fromJson(reader: JsonReader): CpdProgressV2Response.Data.CpdSegment {
        var attemptInterval: Int? = null
        var attemptSetInterval: Int? = null
        var certificateType: String? = null
        var id: Int? = null
        var maximumAttempts: Int? = null
        var pointsUnit: String? = null
        var pointsValue: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attemptInterval = intAdapter.fromJson(reader)
                1 -> attemptSetInterval = intAdapter.fromJson(reader)
                2 -> certificateType = stringAdapter.fromJson(reader)
                3 -> id = intAdapter.fromJson(reader)
                4 -> maximumAttempts = intAdapter.fromJson(reader)
                5 -> pointsUnit = stringAdapter.fromJson(reader)
                6 -> pointsValue = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressV2Response.Data.CpdSegment(
            attemptInterval = attemptInterval,
            attemptSetInterval = attemptSetInterval,
            certificateType = certificateType,
            id = id,
            maximumAttempts = maximumAttempts,
            pointsUnit = pointsUnit,
            pointsValue = pointsValue
        )
    }

    /**
     * Each property is written with the same adapter that reads it, so reading this output back
     * gives the same seven values.
     */
    override fun toJson(writer: JsonWriter, value_: CpdProgressV2Response.Data.CpdSegment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attemptInterval")
        intAdapter.toJson(writer, value_.attemptInterval)
        writer.name("attemptSetInterval")
        intAdapter.toJson(writer, value_.attemptSetInterval)
        writer.name("certificateType")
        stringAdapter.toJson(writer, value_.certificateType)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("maximumAttempts")
        intAdapter.toJson(writer, value_.maximumAttempts)
        writer.name("pointsUnit")
        stringAdapter.toJson(writer, value_.pointsUnit)
        writer.name("pointsValue")
        doubleAdapter.toJson(writer, value_.pointsValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressV2Response.Data.CpdSegment)"
}
