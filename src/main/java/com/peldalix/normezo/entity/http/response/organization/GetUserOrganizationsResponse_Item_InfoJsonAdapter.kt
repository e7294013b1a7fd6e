/*
 * Converts GetUserOrganizationsResponse.Item.Info to and from a JSON object with the keys course,
 * description and businessNature. While reading, fromJson records in a bit mask which keys
 * appeared. If all of them appeared, it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor, which it finds by reflection once and caches in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserOrganizationsResponse_Item_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item.Info>() {
    @Volatile
    var constructorRef: Constructor<GetUserOrganizationsResponse.Item.Info>? = null

    val options: JsonReader.Options = JsonReader.Options.of("course", "description", "businessNature")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "course")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item.Info)"
    }

    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item.Info? {
        var course: String? = null
        var description: String? = null
        var businessNature: String? = null

        reader.beginObject()
        // The mask starts with every bit set, and each recognized key clears its own bit: course
        // clears 1, description clears 2 and businessNature clears 4. A key given as JSON null
        // still clears its bit, so that field receives null rather than its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    course = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    businessNature = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, which means all three keys appeared. If
        // businessNature is missing, mask0 is -4, bit 4 stays set, and the else branch lets that
        // parameter take its default.
        if (mask0 == -8) {
            return GetUserOrganizationsResponse.Item.Info(course, description, businessNature)
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GetUserOrganizationsResponse.Item.Info::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Under Kotlin's default-argument convention, each set bit in mask0 selects a default.
            // The trailing null fills the marker parameter, which only makes this constructor's
            // signature distinct.
            return constructorRef.newInstance(course, description, businessNature, mask0, null)
        }
    }

    /**
     * Writes the three keys in fixed order. A null Info throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item.Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("course")
        stringAdapter.toJson(writer, value.course)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("businessNature")
        stringAdapter.toJson(writer, value.businessNature)
        writer.endObject()
    }
}
