/*
 * Converts GetUserOrganizationsResponse.Item.Location.Country, a two-key object of id and name, to
 * and from JSON. fromJson tracks in a bit mask which of the two keys appeared. It uses the primary
 * constructor when both appeared, and otherwise the cached default-argument constructor, so an
 * absent key takes its default instead of null. toJson writes both keys unconditionally.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserOrganizationsResponse_Item_Location_CountryJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item.Location.Country>() {
    @Volatile
    var constructorRef: Constructor<GetUserOrganizationsResponse.Item.Location.Country>? = null

    /**
     * Index 0 is id and index 1 is name, matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item.Location.Country)"
    }

    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item.Location.Country? {
        var _id: Int? = null
        var name: String? = null

        reader.beginObject()
        // id clears bit 1 and name clears bit 2. A set bit later tells the default-argument
        // constructor to use that parameter's default.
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
                    name = nameAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were seen. If only name appears, mask0 is -3, bit 1 stays set, and id
        // takes its default through the else branch.
        if (mask0 == -4) {
            return GetUserOrganizationsResponse.Item.Location.Country(_id, name)
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GetUserOrganizationsResponse.Item.Location.Country::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter of Kotlin's default-argument
            // constructor. mask0 comes just before it.
            return constructorRef.newInstance(_id, name, mask0, null)
        }
    }

    /**
     * Writes id and name in order. A null Country throws.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item.Location.Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
