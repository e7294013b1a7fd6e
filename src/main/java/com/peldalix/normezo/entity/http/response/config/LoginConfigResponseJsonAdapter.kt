/*
 * Converts between LoginConfigResponse and a JSON object holding two booleans and two counts.
 * fromJson reads the keys in any order and skips unknown ones. It clears one bit of mask0 for each
 * of the four keys it finds, and the mask then picks the constructor. When every key was present,
 * the plain constructor is called. Otherwise a cached reflective constructor applies the class
 * defaults for the keys that were missing. toJson writes all four keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginConfigResponse>() {
    /**
     * The index of each name is the branch selectName returns: 0 and 1 are the booleans, and 2 and
     * 3 are the counts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("has_mobile_number_support",
            "has_sms_verification", "mobile_number_pin_count", "mobile_number_resend_count")

    /**
     * One Boolean adapter serves both has_mobile_number_support and has_sms_verification.
     */
    private val booleanAnyAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMobileNumberSupport")

    /**
     * Despite its name, this Int adapter also reads and writes mobile_number_resend_count.
     */
    private val mobileNumberPinCountAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "mobileNumberPinCount")

    /**
     * Cached after the first lookup; volatile so the cached value is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LoginConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginConfigResponse)"

    override fun fromJson(reader: JsonReader): LoginConfigResponse {
        reader.beginObject()
        var hasMobileNumberSupport: Boolean? = null
        var hasSmsVerification: Boolean? = null
        var mobileNumberPinCount: Int? = null
        var mobileNumberResendCount: Int? = null
        // Bits 0x1, 0x2, 0x4 and 0x8 match branches 0 to 3; a bit that stays set means its key
        // never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMobileNumberSupport = booleanAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A key that occurs twice is read twice; the later value wins, and the bit is
                    // simply cleared again.
                    hasSmsVerification = booleanAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    mobileNumberPinCount = mobileNumberPinCountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mobileNumberResendCount = mobileNumberPinCountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor needs no defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // Example: if only has_sms_verification and mobile_number_pin_count arrive, mask0 ends
            // as 0xfffffff9, so the else branch runs.
            @Suppress("UNCHECKED_CAST")
            return LoginConfigResponse(
                hasMobileNumberSupport = hasMobileNumberSupport,
        hasSmsVerification = hasSmsVerification,
        mobileNumberPinCount = mobileNumberPinCount,
        mobileNumberResendCount = mobileNumberResendCount
        )
        } else {
            // The parameter types must match the declared property types in order, followed by the
            // Int mask and the marker type, or the lookup fails.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<LoginConfigResponse> =
                this.constructorRef ?:
                    LoginConfigResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask 0xfffffff9, bits 0x1 and 0x8 are set, so hasMobileNumberSupport and
            // mobileNumberResendCount take their defaults.
            return localConstructor.newInstance(hasMobileNumberSupport,
        hasSmsVerification,
        mobileNumberPinCount,
        mobileNumberResendCount,
        mask0,
        null
        )
        }
    }

    override fun toJson(writer: JsonWriter, response: LoginConfigResponse?): Unit {
        // Null input throws rather than producing JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_mobile_number_support")
        booleanAnyAdapter.toJson(writer, response.hasMobileNumberSupport)
        writer.name("has_sms_verification")
        booleanAnyAdapter.toJson(writer, response.hasSmsVerification)
        writer.name("mobile_number_pin_count")
        mobileNumberPinCountAdapter.toJson(writer, response.mobileNumberPinCount)
        writer.name("mobile_number_resend_count")
        mobileNumberPinCountAdapter.toJson(writer, response.mobileNumberResendCount)
        writer.endObject()
    }
}
