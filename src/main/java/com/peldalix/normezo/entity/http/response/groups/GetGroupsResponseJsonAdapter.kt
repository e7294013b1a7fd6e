/*
 * Reads a JSON object that may carry group lists under both "items" and "data" into the two list
 * properties of GetGroupsResponse, and writes both back. The two keys share one
 * List<GroupResponse> adapter but fill separate variables and separate mask bits. After the pass
 * over the keys, the two-argument constructor is used when both keys appeared. If either is
 * missing, the reflective defaults constructor is found once, kept in constructorRef and used
 * instead.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGroupsResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<GetGroupsResponse>()  {
    /**
     * "items" is index 0 and fills items, while "data" is index 1 and fills itemsV2; each index is
     * also the mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "data")

    /**
     * One adapter serves both keys because both properties have the same element type.
     */
    private val listAdapter: JsonAdapter<List<GroupResponse>> = moshi.adapter<List<GroupResponse>>(Types.newParameterizedType(MutableList::class.java, GroupResponse::class.java), emptySet<Annotation>(), "items")

    @Volatile
    private var constructorRef:
            Constructor<GetGroupsResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GetGroupsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupsResponse {
        var items: List<GroupResponse>? = null
        // Filled from the "data" key, not from a key of its own name.
        var itemsV2: List<GroupResponse>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    items = this.listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Clears bit 1 independently of bit 0, so a response with only "data" still
                    // leaves items marked as missing.
                    itemsV2 = this.listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            // mask0 is 0xfffffffc only when both bits 0 and 1 were cleared, meaning both keys were
            // present.
            return GetGroupsResponse(items, itemsV2)
        } else {
            // For example, JSON with only "data" leaves mask0 at 0xfffffffd, with bit 0 set, so
            // items takes its declared default while itemsV2 keeps the parsed list.
            val localConstructor: Constructor<GetGroupsResponse> =
                    this.constructorRef ?:
            GetGroupsResponse::class.java.getDeclaredConstructor(MutableList::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order: both lists, the mask, then a
            // null marker.
            val result: GetGroupsResponse = localConstructor.newInstance(items, itemsV2, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: GetGroupsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listAdapter.toJson(writer, value.items)
        // itemsV2 goes out under "data", matching how fromJson reads it, so a written response
        // reads back into the same properties.
        writer.name("data")
        this.listAdapter.toJson(writer, value.itemsV2)
        writer.endObject()
    }
}
