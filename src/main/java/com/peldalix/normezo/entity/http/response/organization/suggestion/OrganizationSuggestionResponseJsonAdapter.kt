/*
 * Converts an organization suggestion between JSON and OrganizationSuggestionResponse, and hands
 * the nested Info and Location objects to their own Moshi adapters. fromJson reads up to eleven
 * keys into nullable locals and records in mask0 whether "location" appeared. If it did, the
 * primary constructor is called. If not, a reflective constructor that takes a mask and a marker
 * is looked up once, cached in constructorRef, and given the mask so location takes its declared
 * default. toJson writes all eleven keys in options order.
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationSuggestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrganizationSuggestionResponse>() {
    @Volatile
    private var constructorRef: Constructor<OrganizationSuggestionResponse>? = null

    /**
     * The order of the keys fixes the selectName indices used in fromJson, from 0 for "branchName"
     * up to 10 for "location".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("branchName", "businessNature",
            "chainName", "id", "info", "licenseExpirationDate", "licenseNumber", "name",
            "ownershipType", "type", "location")

    /**
     * Shared by all eight String-typed keys, not only "branchName".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "branchName")

    /**
     * Uses the boxed Integer, so "id" can be null when it is absent.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val infoAdapter: JsonAdapter<Info?> = moshi.adapter(Info::class.java, emptySet(),
            "info")

    private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    override fun fromJson(reader: JsonReader): OrganizationSuggestionResponse {
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask0 = -1
        var branchName: String? = null
        var businessNature: String? = null
        var chainName: String? = null
        var id: Int? = null
        var info: Info? = null
        var licenseExpirationDate: String? = null
        var licenseNumber: String? = null
        var name: String? = null
        var ownershipType: String? = null
        var type: String? = null
        var location: Location? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> branchName = stringAdapter.fromJson(reader)
                1 -> businessNature = stringAdapter.fromJson(reader)
                2 -> chainName = stringAdapter.fromJson(reader)
                3 -> id = integerAdapter.fromJson(reader)
                4 -> info = infoAdapter.fromJson(reader)
                5 -> licenseExpirationDate = stringAdapter.fromJson(reader)
                6 -> licenseNumber = stringAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> ownershipType = stringAdapter.fromJson(reader)
                9 -> type = stringAdapter.fromJson(reader)
                // Only "location" clears a bit; the other ten keys never touch mask0.
                10 -> {
                    location = locationAdapter.fromJson(reader)
                    // 0x400 is bit 10, the position of location among the constructor parameters.
                    // Clearing it marks the value as supplied even when the JSON value was null,
                    // so an explicit null is passed through as null.
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If location was read, mask0 is -1 with bit 0x400 cleared, which is -1025, exactly
        // ~0x400, so the plain constructor runs. If it was absent, mask0 stays -1, the test fails,
        // and control falls to the reflective path.
        if (mask0 == 0x400.inv()) {
            return OrganizationSuggestionResponse(
                    branchName = branchName,
                    businessNature = businessNature,
                    chainName = chainName,
                    id = id,
                    info = info,
                    licenseExpirationDate = licenseExpirationDate,
                    licenseNumber = licenseNumber,
                    name = name,
                    ownershipType = ownershipType,
                    type = type,
                    location = location
            )
        }
        // Missing location: use the synthetic constructor so its default value applies
        val localConstructor: Constructor<OrganizationSuggestionResponse> = this.constructorRef
                ?: OrganizationSuggestionResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Info::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Location::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the declared parameter order. Then come mask0, still -1 with the
        // location bit set, and null for the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
                branchName,
                businessNature,
                chainName,
                id,
                info,
                licenseExpirationDate,
                licenseNumber,
                name,
                ownershipType,
                type,
                location,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: OrganizationSuggestionResponse?) {
        // A null response object is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options, so the output uses exactly the names
        // fromJson reads.
        writer.beginObject()
        writer.name("branchName")
        stringAdapter.toJson(writer, value.branchName)
        writer.name("businessNature")
        stringAdapter.toJson(writer, value.businessNature)
        writer.name("chainName")
        stringAdapter.toJson(writer, value.chainName)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("licenseExpirationDate")
        stringAdapter.toJson(writer, value.licenseExpirationDate)
        writer.name("licenseNumber")
        stringAdapter.toJson(writer, value.licenseNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ownershipType")
        stringAdapter.toJson(writer, value.ownershipType)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrganizationSuggestionResponse)"
}
