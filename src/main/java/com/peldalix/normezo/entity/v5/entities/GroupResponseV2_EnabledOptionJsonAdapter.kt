/*
 * Converts the enabled option, an object with one nullable Boolean named enabled, between JSON and
 * objects for Moshi. Reading marks in a bit mask whether "enabled" appeared and builds the object
 * directly when it did. When it is missing, a reflectively found constructor that takes the mask
 * supplies the declared default.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponseV2_EnabledOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupResponseV2.EnabledOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * Requests the boxed Boolean type, matching the nullable enabled property.
     */
    private val enabledAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    @Volatile
    private var constructor: Constructor<GroupResponseV2.EnabledOption>? = null

    override fun fromJson(reader: JsonReader): GroupResponseV2.EnabledOption? {
        reader.beginObject()
        var enabled: Boolean? = null
        // Example: {"enabled": true} clears bit 0, giving 0xfffffffe and a direct call; {} leaves
        // -1, so the else branch runs with bit 0 set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = enabledAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // A name not in options, such as any key besides enabled, is dropped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            GroupResponseV2.EnabledOption(enabled)
        } else {
            val localConstructor = this.constructor ?: GroupResponseV2.EnabledOption::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            localConstructor.newInstance(enabled, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupResponseV2.EnabledOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupResponseV2.EnabledOption)"
}
