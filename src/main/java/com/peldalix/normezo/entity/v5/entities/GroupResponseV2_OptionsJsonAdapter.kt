/*
 * Converts the group options object, whose request and code entries are both enabled options,
 * between JSON and objects. A single adapter for the enabled option class serves both fields.
 * Reading clears a mask bit per known name and calls the constructor directly when both were seen.
 * Otherwise it uses a cached reflective constructor that fills the declared defaults for missing
 * fields.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponseV2_OptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupResponseV2.Options>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("request", "code")

    private val enabledOptionAdapter: JsonAdapter<GroupResponseV2.EnabledOption?> =
        moshi.adapter<GroupResponseV2.EnabledOption?>(GroupResponseV2.EnabledOption::class.java,
            emptySet(), "request")

    @Volatile
    private var constructor: Constructor<GroupResponseV2.Options>? = null

    override fun fromJson(reader: JsonReader): GroupResponseV2.Options? {
        reader.beginObject()
        var request: GroupResponseV2.EnabledOption? = null
        var code: GroupResponseV2.EnabledOption? = null
        // Bit 0 tracks request and bit 1 tracks code; reading both leaves 0xfffffffc.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    request = enabledOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A repeated name is read again and overwrites the earlier value; its bit is
                    // already clear.
                    code = enabledOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            GroupResponseV2.Options(request, code)
        } else {
            // Example: with only code present, bit 1 is cleared and the mask is 0xfffffffd, so bit
            // 0 tells this constructor to default request while code keeps the read value.
            val localConstructor = this.constructor ?: GroupResponseV2.Options::class.java.getDeclaredConstructor(
                GroupResponseV2.EnabledOption::class.java, GroupResponseV2.EnabledOption::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            localConstructor.newInstance(request, code, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupResponseV2.Options?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        // Both names are written every time, in the fixed order request then code, whether or not
        // their values are null.
        enabledOptionAdapter.toJson(writer, value.request)
        writer.name("code")
        enabledOptionAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupResponseV2.Options)"
}
