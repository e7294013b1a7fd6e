/*
 * Converts GetUserOrganizationsResponse.Item.Location to and from JSON. It reads id, province and
 * city itself and hands the nested country object to the Location.Country adapter obtained from
 * moshi. fromJson clears one mask bit for each recognized key. When all four keys appeared, it
 * calls the primary constructor. Otherwise it calls the default-argument constructor, which is
 * cached in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserOrganizationsResponse_Item_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item.Location>() {
    @Volatile
    var constructorRef: Constructor<GetUserOrganizationsResponse.Item.Location>? = null

    /**
     * The indices of these keys (id 0, province 1, city 2, country 3) are the values the when
     * branches in fromJson match on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "province", "city", "country")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "province")

    /**
     * Nested country objects are parsed and written by this adapter, so their JSON shape follows
     * the Location.Country adapter, not this class.
     */
    val countryAdapter: JsonAdapter<GetUserOrganizationsResponse.Item.Location.Country> = moshi.adapter(GetUserOrganizationsResponse.Item.Location.Country::class.java, emptySet(), "country")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item.Location)"
    }

    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item.Location? {
        var _id: Int? = null
        var province: String? = null
        var city: String? = null
        var countryJsonValue: GetUserOrganizationsResponse.Item.Location.Country? = null

        reader.beginObject()
        // Each key clears one bit: id clears 1, province 2, city 4 and country 8. Bits left set
        // mark parameters that take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    province = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    countryJsonValue = countryAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // With all four bits cleared, -1 becomes -16. If province is missing, only bits 1, 4 and 8
        // are cleared, mask0 is -14, and the else branch runs with province defaulted.
        if (mask0 == -16) {
            return GetUserOrganizationsResponse.Item.Location(_id, province, city, countryJsonValue)
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GetUserOrganizationsResponse.Item.Location::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, GetUserOrganizationsResponse.Item.Location.Country::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order is the four fields, then mask0, then null for the marker. It must
            // match the parameter types passed to getDeclaredConstructor.
            return constructorRef.newInstance(_id, province, city, countryJsonValue, mask0, null)
        }
    }

    /**
     * Writes id, province, city and country in that order, and country is written through
     * countryAdapter. A null Location throws.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item.Location?) {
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
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
