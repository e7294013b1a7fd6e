package com.peldalix.normezo.entity.http.request.group.join

import C9.H_2
import C9.l_2
import C9.o_2
import C9.q_2
import C9.w_2

import E9.f_2

import pd.u_2

class JoinGroupWithInvitationRequestJsonAdapter(
    moshi: H_2
) : l_2<JoinGroupWithInvitationRequest>() {
    private val options: o_2 = o_2.a("invitation")

    private val invitationAdapter: l_2<JoinGroupWithInvitationRequest.Invitation> =
        moshi.c<JoinGroupWithInvitationRequest.Invitation>(
            JoinGroupWithInvitationRequest.Invitation::class.java, u_2.a, "invitation"
        )

    /**
     * Unknown keys are skipped; a missing or null "invitation" throws instead of defaulting.
     */
    override fun fromJson(reader: q_2): JoinGroupWithInvitationRequest {
        var invitation: JoinGroupWithInvitationRequest.Invitation? = null
        reader.d()
        while (reader.h()) {
            // Index 0 refers to "invitation", its position in the options list built above.
            when (reader.B(options)) {
                -1 -> {
                    // Both calls are needed to step past an unrecognized key's name and then its
                    // value.
                    reader.K()
                    reader.M()
                }

                // An explicit JSON null here fails at once, separately from the key being absent.
                0 -> invitation =
                    invitationAdapter.fromJson(reader)
                        ?: throw f_2.m(
                            "invitation", "invitation", reader
                        )
            }
        }
        reader.f()
        // Reached with null only when the key never appeared in the object.
        return JoinGroupWithInvitationRequest(
            invitation = invitation ?: throw f_2.g(
                "invitation", "invitation", reader
            )
        )
    }

    /**
     * Null values are rejected here, so callers must wrap the adapter to allow them.
     */
    override fun toJson(writer: w_2, value_: JoinGroupWithInvitationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.i("invitation")
        invitationAdapter.toJson(writer, value_.invitation)
        writer.g()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("JoinGroupWithInvitationRequest")
        append(')')
    }
}
