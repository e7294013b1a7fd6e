/*
 * Converts between a ResetPasswordResponse and a JSON object with one optional, nullable boolean,
 * success. fromJson notes in a mask whether the key was read. A present key, even with a null
 * value, goes straight to the constructor, while an absent key routes through the reflective
 * default-arguments constructor, which is cached after first use.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResetPasswordResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResetPasswordResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("success")
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    @Volatile
    @JvmField
    var constructorRef: Constructor<ResetPasswordResponse>? = null

    override fun fromJson(reader: JsonReader): ResetPasswordResponse {
        var success: Boolean? = null
        // Bit 0 stays set while "success" is absent, so the default-arguments constructor supplies it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Equality with -2 means the only parameter was supplied. For example, {"success":true}
        // clears bit 0 and lands here with success true.
        if (mask0 == 1.inv()) {
            return ResetPasswordResponse(
                success = success
            )
        } else {
            var constructorRef = constructorRef
            // The lookup asks for the Kotlin default-arguments constructor: the Boolean parameter,
            // an int mask, and the marker type. It is stored in constructorRef so later calls skip
            // reflection.
            val constructor: Constructor<ResetPasswordResponse> =
                constructorRef ?: ResetPasswordResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing mask0 still equal to -1 makes the constructor ignore the null success and
            // use the declared default instead.
            return constructor.newInstance(
                success,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        // The same nullable adapter writes success, so a null value is passed through rather than
        // rejected.
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordResponse)"
}
