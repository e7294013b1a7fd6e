/*
 * Converts between RegistrationConfigResponse and a JSON object holding a
 * has_mobile_number_support flag and four nested step objects, step_1 to step_4. Each step value
 * is read and written by the adapter moshi supplies for its Step type. fromJson clears one mask0
 * bit for each of the five keys it finds. It then calls the plain constructor when all five
 * arrived. When any is missing, a cached reflective constructor fills in the defaults. toJson
 * writes the flag and the four steps, always in the same order.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationConfigResponse>() {
    /**
     * Indices 0 to 4 from selectName follow this order, which the when branches and the bits 0x1
     * to 0x10 both rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("has_mobile_number_support",
            "step_1", "step_2", "step_3", "step_4")

    private val booleanAnyAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMobileNumberSupport")

    /**
     * The step adapters are requested from moshi when this adapter is created, so the creation
     * fails if moshi cannot supply an adapter for a Step type.
     */
    private val step1Adapter: JsonAdapter<RegistrationConfigResponse.Step1?> =
            moshi.adapter(RegistrationConfigResponse.Step1::class.java, emptySet(), "step1")

    private val step2Adapter: JsonAdapter<RegistrationConfigResponse.Step2?> =
            moshi.adapter(RegistrationConfigResponse.Step2::class.java, emptySet(), "step2")

    private val step3Adapter: JsonAdapter<RegistrationConfigResponse.Step3?> =
            moshi.adapter(RegistrationConfigResponse.Step3::class.java, emptySet(), "step3")

    private val step4Adapter: JsonAdapter<RegistrationConfigResponse.Step4?> =
            moshi.adapter(RegistrationConfigResponse.Step4::class.java, emptySet(), "step4")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<RegistrationConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConfigResponse)"

    override fun fromJson(reader: JsonReader): RegistrationConfigResponse {
        reader.beginObject()
        var hasMobileNumberSupport: Boolean? = null
        var step1: RegistrationConfigResponse.Step1? = null
        var step2: RegistrationConfigResponse.Step2? = null
        var step3: RegistrationConfigResponse.Step3? = null
        var step4: RegistrationConfigResponse.Step4? = null
        // A bit that stays set means its key was absent from the JSON; it is not a sign of a null
        // value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMobileNumberSupport = booleanAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // The whole step_1 object is parsed by the Step1 adapter, which leaves the
                    // reader at the next key of this object.
                    step1 = step1Adapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    step2 = step2Adapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    step3 = step3Adapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    step4 = step4Adapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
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
        if (mask0 == 0xffffffe0.toInt()) {
            // Example: a body with all five keys clears bits 0x1 to 0x10, leaving 0xffffffe0, so
            // this branch runs with no defaults involved.
            @Suppress("UNCHECKED_CAST")
            return RegistrationConfigResponse(
                hasMobileNumberSupport = hasMobileNumberSupport,
        step1 = step1,
        step2 = step2,
        step3 = step3,
        step4 = step4
        )
        } else {
            // The parameter classes follow the constructor's declared order: the Boolean, then
            // Step1 to Step4, then the Int mask and the marker type.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<RegistrationConfigResponse> =
                this.constructorRef ?:
                    RegistrationConfigResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                RegistrationConfigResponse.Step1::class.java, RegistrationConfigResponse.Step2::class.java,
                RegistrationConfigResponse.Step3::class.java, RegistrationConfigResponse.Step4::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: without step_4, mask0 is 0xffffffef; bit 0x10 is set, so step4 takes its
            // declared default and the other values pass through unchanged.
            return localConstructor.newInstance(hasMobileNumberSupport,
        step1,
        step2,
        step3,
        step4,
        mask0,
        null
        )
        }
    }

    override fun toJson(writer: JsonWriter, response: RegistrationConfigResponse?): Unit {
        // A null object is refused; a nullSafe() wrapper is needed to emit JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_mobile_number_support")
        // Each property is written even when null; whether a null then appears in the output
        // depends on the writer's null serialization setting.
        booleanAnyAdapter.toJson(writer, response.hasMobileNumberSupport)
        writer.name("step_1")
        step1Adapter.toJson(writer, response.step1)
        writer.name("step_2")
        step2Adapter.toJson(writer, response.step2)
        writer.name("step_3")
        step3Adapter.toJson(writer, response.step3)
        writer.name("step_4")
        step4Adapter.toJson(writer, response.step4)
        writer.endObject()
    }
}
