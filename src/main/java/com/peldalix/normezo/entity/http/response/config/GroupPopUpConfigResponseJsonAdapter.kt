/*
 * Converts between GroupPopUpConfigResponse and a JSON object with the keys display_interval and
 * has_join_group_popup. fromJson accepts the keys in any order and records in mask0 which ones it
 * saw. It then calls the plain constructor, or a default-filling constructor when a key was
 * missing. toJson always writes both keys, in a fixed order. The only state kept between calls is
 * the constructor cached in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupPopUpConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupPopUpConfigResponse>() {
    /**
     * The position of each name is the branch number selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_interval",
            "has_join_group_popup")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "displayInterval")

    private val booleanNullableAnyAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasJoinGroupPopUp")

    /**
     * Looked up only on the first object that lacks a key, then reused; volatile so other threads
     * see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GroupPopUpConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GroupPopUpConfigResponse)"

    override fun fromJson(reader: JsonReader): GroupPopUpConfigResponse {
        reader.beginObject()
        var displayInterval: Int? = null
        var hasJoinGroupPopUp: Boolean? = null
        // All bits start set; each key read clears its bit, so a bit still set marks a property
        // absent from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayInterval = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hasJoinGroupPopUp = booleanNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor needs no defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            // Example: with only display_interval present, mask0 is 0xfffffffe, not 0xfffffffc, so
            // the else branch runs.
            @Suppress("UNCHECKED_CAST")
            return GroupPopUpConfigResponse(
                displayInterval = displayInterval,
        hasJoinGroupPopUp = hasJoinGroupPopUp
        )
        } else {
            // Kotlin's default-arguments constructor takes the values, then an Int whose set bits
            // name the parameters to default, then a marker passed as null.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<GroupPopUpConfigResponse> =
                this.constructorRef ?:
                    GroupPopUpConfigResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In the example above, bit 0x2 is still set, so hasJoinGroupPopUp gets its declared
            // default instead of the null held here.
            return localConstructor.newInstance(displayInterval,
        hasJoinGroupPopUp,
        mask0,
        null
        )
        }
    }

    override fun toJson(writer: JsonWriter, response: GroupPopUpConfigResponse?): Unit {
        if (response == null) {
            // Null is refused rather than written as JSON null; a nullSafe() wrapper handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_interval")
        intAdapter.toJson(writer, response.displayInterval)
        writer.name("has_join_group_popup")
        booleanNullableAnyAdapter.toJson(writer, response.hasJoinGroupPopUp)
        writer.endObject()
    }
}
