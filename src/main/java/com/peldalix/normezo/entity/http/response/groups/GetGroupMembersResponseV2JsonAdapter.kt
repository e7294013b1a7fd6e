/*
 * Converts between JSON with an "items" array of User and GetGroupMembersResponseV2. fromJson
 * tracks in bit 0 of mask0 whether "items" was read. If it was, the list goes straight to the
 * constructor. If it was not, the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef, and used so that items becomes the declared empty-list default.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.http.response.user.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGroupMembersResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<GetGroupMembersResponseV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The element type is the User from the user package, not the nested member type used by the
     * older response.
     */
    private val itemsAdapter: JsonAdapter<List<User>> =
            moshi.adapter<List<User>>(Types.newParameterizedType(MutableList::class.java, User::class.java),
                    emptySet<Annotation>(), "items")

    @Volatile
    private var constructorRef:
            Constructor<GetGroupMembersResponseV2>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
                .append("GetGroupMembersResponseV2").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupMembersResponseV2 {
        var items: List<User>? = null
        // Starts with every bit set; clearing bit 0 marks "items" as seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit "items": null still clears the bit, so the response keeps
                    // whatever the adapter returns rather than the empty-list default.
                    items = this.itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Anything other than "items" is consumed and ignored, so extra fields in the
                    // response do not cause failures.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            // mask0 is 0xfffffffe exactly when "items" was read.
            return GetGroupMembersResponseV2(items)
        } else {
            // The parameter list must match the constructor Kotlin emits for defaults: the list,
            // an int mask, and the marker type. Otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<GetGroupMembersResponseV2> =
                    this.constructorRef ?:
            GetGroupMembersResponseV2::class.java.getDeclaredConstructor(
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Passing mask0 with bit 0 set makes the constructor ignore the null items argument
            // and use listOf() instead.
            val result: GetGroupMembersResponseV2 =
                    localConstructor.newInstance(items, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: GetGroupMembersResponseV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Output always contains exactly one key, "items", whatever the list holds.
        writer.beginObject()
        writer.name("items")
        this.itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
