/*
 * Converts JoinGroupRequest to and from a JSON object with one optional key, userAccess. A bit
 * mask records whether the key was present. fromJson then either calls the constructor directly
 * or, when the key was absent, calls the constructor that fills defaults. That constructor is
 * found by reflection and cached for later calls.
 */
package com.peldalix.normezo.entity.http.request.group.join

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class JoinGroupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JoinGroupRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userAccess")

    private val userAccessAdapter: JsonAdapter<UserAccess> =
            moshi.adapter(UserAccess::class.java, emptySet(), "userAccess")

    /**
     * Cached across calls and volatile, so a lookup stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<JoinGroupRequest>? = null

    override fun fromJson(reader: JsonReader): JoinGroupRequest {
        var userAccess: UserAccess? = null
        // All bits start set, meaning every defaulted parameter still needs its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userAccess = userAccessAdapter.fromJson(reader)
                    // Clears bit 0, since -1 and -2 gives -2. An explicit JSON null still clears
                    // it, so null is passed rather than the default.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            JoinGroupRequest(userAccess)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<JoinGroupRequest> =
                    this.constructorRef ?: JoinGroupRequest::class.java.getDeclaredConstructor(
                            UserAccess::class.java, Int::class.javaPrimitiveType,
                            DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With userAccess absent, the mask stays -1 and bit 0 remains set, so the constructor
            // substitutes the default for that argument; the last argument is the marker slot,
            // passed as null.
            localConstructor.newInstance(userAccess, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: JoinGroupRequest?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userAccess")
        userAccessAdapter.toJson(writer, value.userAccess)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinGroupRequest)"
}
