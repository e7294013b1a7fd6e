package com.peldalix.normezo.entity.http.request.newsfeed

import C9.H_2
import C9.M
import C9.l_2
import C9.o_2
import C9.q_2
import C9.w_2

import E9.f_2

import pd.u_2

class PollAnswersBodyJsonAdapter(
    moshi: H_2
) : l_2<PollAnswersBody>() {
    private val options: o_2 = o_2.a("options")

    /**
     * Boxed Int is used because a generic List cannot hold primitives.
     */
    private val optionsAdapter: l_2<List<Int>> =
        moshi.c<List<Int>>(M.f(List::class.java, Int::class.javaObjectType), u_2.a, "options")

    override fun fromJson(reader: q_2): PollAnswersBody {
        var options_: List<Int>? = null
        reader.d()
        while (reader.h()) {
            when (reader.B(options)) {
                -1 -> {
                    reader.K()
                    reader.M()
                }

                // A null list is rejected; elements are converted by the list adapter.
                0 -> options_ = optionsAdapter.fromJson(reader)
                    ?: throw f_2.m("options_", "options", reader)
            }
        }
        reader.f()
        // Absence of "options" throws, so an empty array must be sent explicitly.
        return PollAnswersBody(
            options = options_ ?: throw f_2.g("options_", "options", reader)
        )
    }

    override fun toJson(writer: w_2, value_: PollAnswersBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.i("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.g()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PollAnswersBody")
        append(')')
    }
}
