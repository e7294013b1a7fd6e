/*
 * Reads and writes RegistrationConfigResponse.Step4 as a JSON object with two integer settings and
 * one boolean flag. Each of the three keys clears its own mask bit (1, 2 or 4). Both integers
 * share integerAdapter, and the flag uses booleanAdapter. When any key is missing, fromJson hands
 * the mask to Kotlin's defaults constructor, looked up once by reflection and cached in
 * constructorRef, so that the missing parameters take their defaults. toJson writes all three keys
 * in the same order that options lists them.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConfigResponse_Step4JsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationConfigResponse.Step4>() {
    /**
     * The JSON key "mobile_number_resend_count" fills mobileNumberResendCountInSeconds; the JSON
     * name and the property name differ, so change both sides together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mobile_number_pin_count", "mobile_number_resend_count",
            "has_sms_verification"
        )
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which matches the nullable
     * Int? locals below.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mobileNumberPinCount")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasSmsVerification")
    @Volatile
    private var constructorRef: Constructor<RegistrationConfigResponse.Step4>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConfigResponse.Step4)"
    override fun fromJson(reader: JsonReader): RegistrationConfigResponse.Step4 {
        reader.beginObject()

        var mobileNumberPinCount: Int? = null
        var mobileNumberResendCountInSeconds: Int? = null
        var hasSmsVerification: Boolean? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys outside the three known names are discarded with their values.
                    reader.skipValue()
                }
                0 -> {
                    mobileNumberPinCount = integerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    mobileNumberResendCountInSeconds = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    hasSmsVerification = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared. If the pin count and the flag arrive but the
        // resend count does not, mask is -1, then -2, then -6; bit 2 stays set, so only the resend
        // count is defaulted.
        return if (mask == -8) {
            RegistrationConfigResponse.Step4(
                mobileNumberPinCount,
                mobileNumberResendCountInSeconds,
                hasSmsVerification
            )
        } else {
            // Synthetic defaults constructor fills in the parameters that were missing
            val localConstructor: Constructor<RegistrationConfigResponse.Step4>? =
                constructorRef
            // The Int parameters use javaObjectType because the declared constructor takes boxed
            // Integer values; passing the primitive int type there would make the lookup fail. The
            // mask itself stays a primitive int.
            val constructor = localConstructor
                ?: RegistrationConfigResponse.Step4::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }
            // The arguments follow the constructor's parameter order exactly, with the mask and
            // the null marker last.
            constructor.newInstance(
                mobileNumberPinCount,
                mobileNumberResendCountInSeconds,
                hasSmsVerification, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, step: RegistrationConfigResponse.Step4?) {
        if (step == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("mobile_number_pin_count")
            integerAdapter.toJson(writer, step.mobileNumberPinCount)
            writer.name("mobile_number_resend_count")
            integerAdapter.toJson(writer, step.mobileNumberResendCountInSeconds)
            writer.name("has_sms_verification")
            booleanAdapter.toJson(writer, step.hasSmsVerification)
            writer.endObject()
        }
    }
}
