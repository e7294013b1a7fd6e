/*
 * Reads a JSON object holding one "items" array into a GetGroupMembersResponse, and writes it
 * back. Each array element is delegated to the adapter Moshi supplies for
 * GetGroupMembersResponse.User. mask0 records whether "items" appeared. That decides between the
 * one-argument constructor and the reflective defaults constructor cached in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGroupMembersResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<GetGroupMembersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built once from a List<User> type, so the element type reaches Moshi even though generics
     * are erased at runtime.
     */
    private val listAdapter: JsonAdapter<List<GetGroupMembersResponse.User>> =
            moshi.adapter<List<GetGroupMembersResponse.User>>(Types.newParameterizedType(MutableList::
            class.java, GetGroupMembersResponse.User::class.java),
                    emptySet<Annotation>(), "items")

    @Volatile
    private var constructorRef:
            Constructor<GetGroupMembersResponse>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetGroupMembersResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupMembersResponse {
        var items: List<GetGroupMembersResponse.User>? = null
        // Only bit 0 is used, and it is cleared when "items" is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // If "items" appears twice, the later array replaces the earlier one, and the
                    // bit is simply cleared again.
                    items = this.listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys other than "items" are dropped with their whole value, including nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            // Reached when "items" was present, even if its value was null. The value passed here
            // is then whatever the list adapter returned.
            return GetGroupMembersResponse(items)
        } else {
            // With "items" absent, mask0 stays at -1, so bit 0 tells the constructor to use the
            // property's default instead of the null it receives.
            val localConstructor: Constructor<GetGroupMembersResponse> =
                    this.constructorRef ?:
            GetGroupMembersResponse::class.java.getDeclaredConstructor(MutableList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            val result: GetGroupMembersResponse = localConstructor.newInstance(items, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: GetGroupMembersResponse?) {
        if (value == null) {
            // A null response is rejected; the items property itself may still be null and is
            // handed to the list adapter unchanged.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
