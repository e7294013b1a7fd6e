/*
 * Converts the top-level membership response between JSON and objects, passing the value under
 * "data" to the adapter Moshi supplies for the nested membership class. Reading records in a bit
 * mask which known names appeared. That mask decides between a plain constructor call and a
 * reflective one that fills defaults, which is looked up on first need and cached in a volatile
 * field.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupMembershipResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMembershipResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val membershipDataAdapter: JsonAdapter<GroupMembershipResponse.MembershipData?> =
        moshi.adapter<GroupMembershipResponse.MembershipData?>(GroupMembershipResponse.MembershipData::class.java,
            emptySet(), "data")

    @Volatile
    private var constructor: Constructor<GroupMembershipResponse>? = null

    override fun fromJson(reader: JsonReader): GroupMembershipResponse? {
        reader.beginObject()
        var data: GroupMembershipResponse.MembershipData? = null
        // Every bit starts set, and reading "data" clears bit 0. An object that holds it, even as
        // JSON null, therefore ends at 0xfffffffe.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = membershipDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            GroupMembershipResponse(data)
        } else {
            // When data was absent, bit 0 stays set and the mask-taking constructor gives that
            // parameter its declared default, null here; the marker argument passed is null.
            val localConstructor = this.constructor ?: GroupMembershipResponse::class.java.getDeclaredConstructor(
                GroupMembershipResponse.MembershipData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            localConstructor.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupMembershipResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        membershipDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupMembershipResponse)"
}
