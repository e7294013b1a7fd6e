/*
 * Converts between JSON objects and ForgotPasswordConfigResponse values with Moshi. fromJson
 * matches the three known keys through the options table and reads each value with the shared
 * Boolean or String adapter. It also records in a bitmask which keys appeared, and that mask
 * decides whether the plain constructor or the Kotlin default-argument constructor builds the
 * result. toJson writes all three keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ForgotPasswordConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForgotPasswordConfigResponse>() {
    /**
     * The key order fixes the indices that selectName returns: 0, 1 and 2 map to the when branches
     * in fromJson, so reordering these strings means reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("has_mobile_number_support", "has_sms_verification", "forgot_password_form")

    /**
     * One nullable Boolean adapter serves both boolean keys; the name argument is only the first
     * property that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMobileNumberSupport")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "forgotPasswordForm")

    @Volatile
    private var constructorRef: Constructor<ForgotPasswordConfigResponse>? = null
    override fun fromJson(reader: JsonReader): ForgotPasswordConfigResponse {
        reader.beginObject()
        var hasMobileNumberSupport: Boolean? = null
        var hasSmsVerification: Boolean? = null
        var forgotPasswordForm: String? = null
        // Starts with every bit set, and each key read clears its own bit, so a set bit marks a
        // parameter whose Kotlin default should apply; a key given as JSON null still clears its
        // bit, so null is passed instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    hasMobileNumberSupport = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    hasSmsVerification = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    forgotPasswordForm = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -0x8 is -1 with bits 0 to 2 cleared, meaning all three keys appeared.
        return if (mask == -0x00000008) {
            ForgotPasswordConfigResponse(
                hasMobileNumberSupport = hasMobileNumberSupport,
                hasSmsVerification = hasSmsVerification,
                forgotPasswordForm = forgotPasswordForm,
            )
        } else {
            // For example, when only has_sms_verification is present the mask is -1 and not 2 =
            // -3; bits 0 and 2 stay set, so the other two parameters take their declared defaults
            // and the nulls passed for them are ignored.
            val localConstructor: Constructor<ForgotPasswordConfigResponse> =
                this.constructorRef ?: ForgotPasswordConfigResponse::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                hasMobileNumberSupport,
                hasSmsVerification,
                forgotPasswordForm,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: ForgotPasswordConfigResponse?) {
        if (response == null) {
            // The nullable parameter only matches JsonAdapter; writing null requires wrapping this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_mobile_number_support")
        this.booleanAdapter.toJson(writer, response.hasMobileNumberSupport)
        writer.name("has_sms_verification")
        this.booleanAdapter.toJson(writer, response.hasSmsVerification)
        writer.name("forgot_password_form")
        this.stringAdapter.toJson(writer, response.forgotPasswordForm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordConfigResponse)"
}
