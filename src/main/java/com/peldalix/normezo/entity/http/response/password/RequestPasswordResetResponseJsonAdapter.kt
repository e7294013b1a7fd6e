/*
 * Converts between a RequestPasswordResetResponse and a JSON object with an optional, nullable
 * boolean, success. While reading, a bit mask records whether success appeared. If it did, the
 * normal constructor runs. If not, the Kotlin default-arguments constructor is looked up by
 * reflection, cached, and called so that the class's own default applies.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestPasswordResetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestPasswordResetResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("success")
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Two threads racing on
     * the first lookup may each fetch it, and either result works.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<RequestPasswordResetResponse>? = null

    override fun fromJson(reader: JsonReader): RequestPasswordResetResponse {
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
        // 1.inv() is -2, every bit set except bit 0. {"success":false} turns -1 into -2 and takes
        // this branch, while {} leaves -1 and goes to reflection.
        if (mask0 == 1.inv()) {
            return RequestPasswordResetResponse(
                success = success
            )
        } else {
            var constructorRef = constructorRef
            val constructor: Constructor<RequestPasswordResetResponse> =
                constructorRef ?: RequestPasswordResetResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the parsed value, the mask marking which parameters take defaults,
            // and null for the marker parameter that only distinguishes this constructor's
            // signature.
            return constructor.newInstance(
                success,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestPasswordResetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        // A null success is handed to the nullable adapter; whether the key then appears depends
        // on the writer's null-serialisation setting.
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestPasswordResetResponse)"
}
