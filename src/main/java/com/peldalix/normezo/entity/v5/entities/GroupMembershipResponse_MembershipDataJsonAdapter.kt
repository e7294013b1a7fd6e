/*
 * Converts the membership data object, whose only known field is the invitation, between JSON and
 * objects by delegating that value to the adapter Moshi supplies for the invitation class. It uses
 * the same mask scheme as the other adapters here: one bit per known field, a direct constructor
 * when every field appeared and a cached reflective default-filling constructor otherwise.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupMembershipResponse_MembershipDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMembershipResponse.MembershipData>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("invitation")

    private val invitationAdapter: JsonAdapter<GroupMembershipResponse.GroupInvitation?> =
        moshi.adapter<GroupMembershipResponse.GroupInvitation?>(GroupMembershipResponse.GroupInvitation::class.java,
            emptySet(), "invitation")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads may both look
     * it up, and either result works.
     */
    @Volatile
    private var constructor: Constructor<GroupMembershipResponse.MembershipData>? = null

    override fun fromJson(reader: JsonReader): GroupMembershipResponse.MembershipData? {
        reader.beginObject()
        var invitation: GroupMembershipResponse.GroupInvitation? = null
        // Reading "invitation" clears bit 0, so a present invitation, including an explicit JSON
        // null, ends the loop at 0xfffffffe.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    invitation = invitationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any other mask here is -1, meaning the key never appeared, and the invitation then takes
        // its declared default through the reflective constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            GroupMembershipResponse.MembershipData(invitation)
        } else {
            val localConstructor = this.constructor ?: GroupMembershipResponse.MembershipData::class.java.getDeclaredConstructor(
                GroupMembershipResponse.GroupInvitation::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            localConstructor.newInstance(invitation, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupMembershipResponse.MembershipData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invitation")
        invitationAdapter.toJson(writer, value.invitation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupMembershipResponse.MembershipData)"
}
