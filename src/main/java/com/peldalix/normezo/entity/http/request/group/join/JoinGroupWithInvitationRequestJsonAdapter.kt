/*
 * Converts JoinGroupWithInvitationRequest to and from JSON using Moshi's streaming reader and
 * writer. Reading walks the object's keys and hands the "invitation" value to a nested adapter,
 * which is obtained from the Moshi instance once at construction. Every other key is skipped
 * together with its value. Writing emits a single-key object and delegates the nested value to the
 * same adapter, so both directions share one encoding of Invitation.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class JoinGroupWithInvitationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinGroupWithInvitationRequest>() {
    private val options: Options = Options.of("invitation")

    private val invitationAdapter: JsonAdapter<JoinGroupWithInvitationRequest.Invitation> =
        moshi.adapter<JoinGroupWithInvitationRequest.Invitation>(
            JoinGroupWithInvitationRequest.Invitation::class.java, emptySet(), "invitation"
        )

    override fun fromJson(reader: JsonReader): JoinGroupWithInvitationRequest {
        var invitation: JoinGroupWithInvitationRequest.Invitation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for invitation fails at once. If the key appears more than once, the
                // last value read is kept.
                0 -> invitation =
                    invitationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "invitation", "invitation", reader
                        )
            }
        }
        reader.endObject()
        // If the key never appeared, the variable is still null and missingProperty throws, so a
        // payload like {} is rejected.
        return JoinGroupWithInvitationRequest(
            invitation = invitation ?: throw Util.missingProperty(
                "invitation", "invitation", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinGroupWithInvitationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invitation")
        invitationAdapter.toJson(writer, value_.invitation)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("JoinGroupWithInvitationRequest")
        append(')')
    }
}
