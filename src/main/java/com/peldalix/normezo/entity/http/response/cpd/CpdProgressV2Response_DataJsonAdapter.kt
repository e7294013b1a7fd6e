/*
 * Converts the Data part of a CPD progress response between JSON and the Kotlin object, one key at
 * a time. The constructor gets one adapter per value type from the shared Moshi instance. Both
 * fromJson and toJson hand each property to the matching adapter, so the nested Cpd, CpdSegment
 * and CertificateDetails objects go through their own adapters. Reading depends on the options
 * list and the when branches in fromJson using the same index order, and writing emits all
 * thirteen keys in that same order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressV2Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdProgressV2Response.Data>() {

    /**
     * Each name's position here is the number that fromJson switches on, so "id" is 7 and
     * "canRetake" is 12. Inserting a name anywhere but the end shifts every branch after it.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("certificateDeliveryStatus",
            "certificateDetails", "certificateUrl", "cpd", "cpdSegment", "createdAt", "examStatus",
            "id", "mobile", "moduleStatus", "totalAttempts", "userId", "canRetake")

    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "certificateDeliveryStatus")

    @JvmField
    val certificateDetailsAdapter: JsonAdapter<CpdProgressV2Response.Data.CertificateDetails?> =
        moshi.adapter(CpdProgressV2Response.Data.CertificateDetails::class.java, emptySet(),
            "certificateDetails")

    @JvmField
    val cpdAdapter: JsonAdapter<CpdProgressV2Response.Data.Cpd?> =
        moshi.adapter(CpdProgressV2Response.Data.Cpd::class.java, emptySet(), "cpd")

    @JvmField
    val cpdSegmentAdapter: JsonAdapter<CpdProgressV2Response.Data.CpdSegment?> =
        moshi.adapter(CpdProgressV2Response.Data.CpdSegment::class.java, emptySet(), "cpdSegment")

    @JvmField
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canRetake")

    /**
     * Every property starts as null and stays null if its key is absent, so an empty object yields
     * a Data with all thirteen fields null. A key that appears twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CpdProgressV2Response.Data {
        reader.beginObject()
        var certificateDeliveryStatus: String? = null
        var certificateDetails: CpdProgressV2Response.Data.CertificateDetails? = null
        var certificateUrl: String? = null
        var cpd: CpdProgressV2Response.Data.Cpd? = null
        var cpdSegment: CpdProgressV2Response.Data.CpdSegment? = null
        var createdAt: String? = null
        var examStatus: String? = null
        var id: Int? = null
        var mobile: String? = null
        var moduleStatus: String? = null
        var totalAttempts: Int? = null
        var userId: Int? = null
        var canRetake: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a name that
            // is not in the list. In the -1 case the name is still unread, which is why skipName
            // comes before skipValue.
            when (reader.selectName(options)) {
                0 -> certificateDeliveryStatus = stringAdapter.fromJson(reader)
                1 -> certificateDetails = certificateDetailsAdapter.fromJson(reader)
                2 -> certificateUrl = stringAdapter.fromJson(reader)
                3 -> cpd = cpdAdapter.fromJson(reader)
                4 -> cpdSegment = cpdSegmentAdapter.fromJson(reader)
                5 -> createdAt = stringAdapter.fromJson(reader)
                6 -> examStatus = stringAdapter.fromJson(reader)
                7 -> id = intAdapter.fromJson(reader)
                8 -> mobile = stringAdapter.fromJson(reader)
                9 -> moduleStatus = stringAdapter.fromJson(reader)
                10 -> totalAttempts = intAdapter.fromJson(reader)
                11 -> userId = intAdapter.fromJson(reader)
                12 -> canRetake = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressV2Response.Data(
            certificateDeliveryStatus = certificateDeliveryStatus,
            certificateDetails = certificateDetails,
            certificateUrl = certificateUrl,
            cpd = cpd,
            cpdSegment = cpdSegment,
            createdAt = createdAt,
            examStatus = examStatus,
            id = id,
            mobile = mobile,
            moduleStatus = moduleStatus,
            totalAttempts = totalAttempts,
            userId = userId,
            canRetake = canRetake
        )
    }

    /**
     * Keys are written in the same order as the options list, each followed by its value from the
     * adapter for that type, so nested objects are written by their own adapters inside this
     * object.
     */
    override fun toJson(writer: JsonWriter, value_: CpdProgressV2Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("certificateDeliveryStatus")
        stringAdapter.toJson(writer, value_.certificateDeliveryStatus)
        writer.name("certificateDetails")
        certificateDetailsAdapter.toJson(writer, value_.certificateDetails)
        writer.name("certificateUrl")
        stringAdapter.toJson(writer, value_.certificateUrl)
        writer.name("cpd")
        cpdAdapter.toJson(writer, value_.cpd)
        writer.name("cpdSegment")
        cpdSegmentAdapter.toJson(writer, value_.cpdSegment)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("examStatus")
        stringAdapter.toJson(writer, value_.examStatus)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("moduleStatus")
        stringAdapter.toJson(writer, value_.moduleStatus)
        writer.name("totalAttempts")
        intAdapter.toJson(writer, value_.totalAttempts)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("canRetake")
        booleanAdapter.toJson(writer, value_.canRetake)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressV2Response.Data)"
}
