/*
 * Converts Location to and from a JSON object with "country", "province" and "city" keys, skipping
 * any other key. Country values go through Moshi's adapter for Country, while province and city
 * share one String adapter. Only province and city have mask bits. A missing country is therefore
 * passed as null, while a missing province or city takes its constructor default through the
 * cached reflective constructor. toJson writes all three keys.
 */
package com.peldalix.normezo.entity.http.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("country", "province", "city")

    private val countryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java, emptySet(), "country")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "province")

    override fun toString(): String = "GeneratedJsonAdapter(Location)"

    @Volatile
    private var constructorRef: Constructor<Location>? = null

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var country: Country? = null
        var province: String? = null
        var city: String? = null
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // No mask bit is cleared here, so an absent country and a JSON null both reach
                    // the constructor as null.
                    country = countryAdapter.fromJson(reader)
                }

                1 -> {
                    province = stringAdapter.fromJson(reader)
                    // Bit 1 is province and bit 2 is city. Reading only province leaves the mask
                    // at 0xfffffffd, which fails the check below and gives city its default.
                    mask = mask.and(0x2.inv())
                }

                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask = mask.and(0x4.inv())
                }
            }
        }
        reader.endObject()
        var result: Location
        // Province and city were both read, so no constructor defaults are needed
        if (mask == 0xfffffff9.toInt()) {
            result =  Location(
                country = country,
                province = province,
                city = city,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef: Constructor<Location>? = constructorRef
            if (constructorRef == null) {
                // Parameters follow the field order, then the mask and the marker that select
                // Kotlin's default-argument constructor.
                constructorRef = Location::class.java.getDeclaredConstructor(Country::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            result = constructorRef!!.newInstance(
                    country,
                    province,
                    city,
                    mask,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.endObject()
    }
}
