/*
 * Converts GetUserOrganizationsResponse.Item.User to and from JSON, and only the id key is
 * recognized. fromJson records with one mask bit whether id was read. It then picks either the
 * primary constructor or the default-argument constructor, which is cached in constructorRef after
 * its first reflective lookup. toJson always writes the id key.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserOrganizationsResponse_Item_UserJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item.User>() {
    @Volatile
    var constructorRef: Constructor<GetUserOrganizationsResponse.Item.User>? = null

    /**
     * selectName matches only id (index 0). Every other key is skipped.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item.User)"
    }

    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item.User? {
        var _id: Int? = null

        reader.beginObject()
        // The single bit 1 records whether id was read. If the key appears several times, the last
        // value wins, and the bit is already cleared.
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
        // -2 means id was present, even if its value was JSON null, in which case null is passed
        // on. -1 means id was absent, so the default is used.
        if (mask0 == -2) {
            return GetUserOrganizationsResponse.Item.User(_id)
        } else {
            // The field was absent: the synthetic constructor applies its default.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: GetUserOrganizationsResponse.Item.User::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 still has bit 1 set here, and that bit tells the constructor to substitute
            // id's default.
            return constructorRef.newInstance(_id, mask0, null)
        }
    }

    /**
     * Writes an object holding only id. A null User throws.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item.User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
