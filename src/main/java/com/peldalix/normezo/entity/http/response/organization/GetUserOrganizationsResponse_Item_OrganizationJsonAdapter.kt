/*
 * Converts GetUserOrganizationsResponse.Item.Organization, an object whose only recognized key is
 * id, to and from JSON. When id appears, fromJson calls the primary constructor. When it is
 * missing, fromJson falls back to the default-argument constructor, which is looked up once and
 * kept in constructorRef. Any other keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserOrganizationsResponse_Item_OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item.Organization>() {
    @Volatile
    var constructorRef: Constructor<GetUserOrganizationsResponse.Item.Organization>? = null

    /**
     * There is a single option, so selectName yields 0 for id and -1 for every other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item.Organization)"
    }

    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item.Organization? {
        var _id: Int? = null

        reader.beginObject()
        // Only bit 1 is used: reading id clears it, so -1 becomes -2.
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
            }
        }
        reader.endObject()
        // An empty object {} leaves mask0 at -1. The id bit is still set, and id receives its
        // default instead of null.
        if (mask0 == -2) {
            return GetUserOrganizationsResponse.Item.Organization(_id)
        } else {
            // The field was absent: the synthetic constructor applies its default.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GetUserOrganizationsResponse.Item.Organization::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the id value, the mask and null for the marker parameter, in the
            // order given to getDeclaredConstructor.
            return constructorRef.newInstance(_id, mask0, null)
        }
    }

    /**
     * Writes an object holding only id. A null Organization throws.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item.Organization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
