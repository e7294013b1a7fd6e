package com.peldalix.normezo.entity.http.request.group.join

import C9.H_2
import C9.l_2
import C9.o_2
import C9.q_2
import C9.w_2

import E9.f_2

import java.lang.reflect.Constructor

import pd.u_2

class ReqToJoinGroupRequestJsonAdapter(
    moshi: H_2
) : l_2<ReqToJoinGroupRequest>() {
    private val options: o_2 = o_2.a("status")

    private val statusAdapter: l_2<String> = moshi.c<String>(
        String::class.java, u_2.a, "status"
    )

    @Volatile
    private var cachedConstructor: Constructor<ReqToJoinGroupRequest>? = null

    override fun fromJson(reader: q_2): ReqToJoinGroupRequest {
        // Bit 0 is cleared once "status" has been read; otherwise the default value is used
        var mask0 = -1
        var status: String? = null
        reader.d()
        while (reader.h()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.K()
                    reader.M()
                }

                0 -> {
                    status = statusAdapter.fromJson(reader) ?: throw f_2.m(
                        "status", "status", reader
                    )
                    // Clearing bit 0 records that the default must not be applied.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.f()
        // -2 means only bit 0 was cleared, so "status" was read and no default is needed.
        if (mask0 == -2) {
            return ReqToJoinGroupRequest(
                status = status as String
            )
        }
        // Fall back to the synthetic defaults constructor
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // Parameters are the field, the default mask and a trailing marker argument.
            localConstructor = ReqToJoinGroupRequest::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, f_2.c
            )
            cachedConstructor = localConstructor
        }
        // Mask -1 with null status makes the constructor substitute "request".
        val result = localConstructor.newInstance(
            status,
            mask0,
            null
        )
        return result
    }

    override fun toJson(writer: w_2, value_: ReqToJoinGroupRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.i("status")
        statusAdapter.toJson(writer, value_.status)
        writer.g()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReqToJoinGroupRequest")
        append(')')
    }
}
