/*
 * Reads and writes User.Groups as a JSON object with a single known key, items, which holds a list
 * of GroupResponse. Because User.Groups supplies a default for items, fromJson records in a
 * one-bit mask whether items was present. If it was not, fromJson calls a reflected constructor
 * that fills in that default. This constructor is found on first need and kept in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_GroupsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User.Groups>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<GroupResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GroupResponse::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<User.Groups>? = null

    override fun toString(): String = "GeneratedJsonAdapter(User.Groups)"

    override fun fromJson(reader: JsonReader): User.Groups {
        var items: List<GroupResponse>? = null
        // Bit 0 is cleared once "items" was read; otherwise the constructor's default is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, which means items was present (possibly as null), so
        // the plain constructor is used.
        if (mask == -2) {
            return User.Groups(items)
        }
        // The synthetic constructor takes the list, the int mask and a marker argument, which is
        // passed as null here; with mask -1 it substitutes the declared default for items.
        val localConstructor: Constructor<User.Groups> = this.constructorRef
                ?: User.Groups::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(items, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: User.Groups?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
