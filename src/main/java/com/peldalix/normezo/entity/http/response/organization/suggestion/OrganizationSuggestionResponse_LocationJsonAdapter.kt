/*
 * Converts OrganizationSuggestionResponse.Location to and from JSON with the keys id, province,
 * city, region and country, and passes region and country to their own adapters. fromJson tracks
 * in mask0 which of region and country appeared. When both did, the primary constructor builds the
 * Location. Otherwise a cached reflective constructor receives the mask, so each missing one takes
 * its declared default. toJson writes all five keys in options order.
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse.Location
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse.Location.Region
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationSuggestionResponse_LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    @Volatile
    private var constructorRef: Constructor<Location>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "province", "city",
            "region", "country")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    /**
     * Serves both "province" and "city".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "province")

    private val regionAdapter: JsonAdapter<Region?> = moshi.adapter(Region::class.java, emptySet(),
            "region")

    private val countryAdapter: JsonAdapter<Location.Country?> =
            moshi.adapter(Location.Country::class.java, emptySet(), "country")

    override fun fromJson(reader: JsonReader): Location {
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask0 = -1
        var id: Int? = null
        var province: String? = null
        var city: String? = null
        var region: Region? = null
        var country: Location.Country? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> province = stringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                3 -> {
                    region = regionAdapter.fromJson(reader)
                    // 0x8 is bit 3, the position of region among the parameters. Clearing it
                    // records that the JSON supplied region, even as null.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    country = countryAdapter.fromJson(reader)
                    // 0x10 is bit 4, the position of country.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys present, mask0 is ~0x18, which is -25, and the plain constructor runs.
        // With only region present, mask0 is ~0x8, which is -9, so bit 0x10 stays set and country
        // gets its default on the path below.
        if (mask0 == (0x8 or 0x10).inv()) {
            return Location(
                    id = id,
                    province = province,
                    city = city,
                    region = region,
                    country = country
            )
        }
        // Missing region or country: use the synthetic constructor so their defaults apply
        val localConstructor: Constructor<Location> = this.constructorRef
                ?: Location::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, Region::class.java,
                        Location.Country::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments follow the five parameters in order, then mask0 and null for the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
                id,
                province,
                city,
                region,
                country,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        // A null Location is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("region")
        regionAdapter.toJson(writer, value.region)
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrganizationSuggestionResponse.Location)"
}
