/*
 * Converts an invitation object with id, code and status between JSON and objects, using an Int
 * adapter for id and one String adapter for both code and status. Reading clears one mask bit per
 * known name found. Only when all three appeared does it call the constructor directly; otherwise
 * a cached reflective constructor fills defaults for the fields whose bits remain set.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupMembershipResponse_GroupInvitationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMembershipResponse.GroupInvitation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "status")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "code")

    @Volatile
    private var constructor: Constructor<GroupMembershipResponse.GroupInvitation>? = null

    override fun fromJson(reader: JsonReader): GroupMembershipResponse.GroupInvitation? {
        reader.beginObject()
        var id: Int? = null
        var code: String? = null
        var status: String? = null
        // Bits 0, 1 and 2 track id, code and status; reading all three clears them and leaves
        // 0xfffffff8.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff8.toInt()) {
            GroupMembershipResponse.GroupInvitation(id, code, status)
        } else {
            // Example: JSON with only id leaves the mask at 0xfffffffe, with bits 1 and 2 still
            // set, so code and status take their declared null defaults through this constructor.
            val localConstructor = this.constructor ?: GroupMembershipResponse.GroupInvitation::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            localConstructor.newInstance(id, code, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupMembershipResponse.GroupInvitation?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each name is written even when its value is null; how a null appears is left to the
        // field adapter and the writer.
        idAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupMembershipResponse.GroupInvitation)"
}
