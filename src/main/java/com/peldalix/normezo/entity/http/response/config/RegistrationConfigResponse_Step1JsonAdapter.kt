/*
 * Reads and writes RegistrationConfigResponse.Step1 as a JSON object with the keys
 * "privacy_policy" and "terms_and_condition", and both values go through one shared String
 * adapter. fromJson reads the object one key at a time and keeps a bit mask of the keys it has
 * seen. If both keys were seen, it uses the plain two-argument constructor; if not, it uses
 * Kotlin's defaults constructor, which it looks up by reflection and caches in constructorRef.
 * toJson writes both keys back in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConfigResponse_Step1JsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationConfigResponse.Step1>() {
    /**
     * The index order here must match the when branches in fromJson (0 is privacy_policy, 1 is
     * terms_and_condition); reordering one without the other swaps the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("privacy_policy", "terms_and_condition")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "privacyPolicy")
    @Volatile
    private var constructorRef: Constructor<RegistrationConfigResponse.Step1>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConfigResponse.Step1)"
    override fun fromJson(reader: JsonReader): RegistrationConfigResponse.Step1 {
        reader.beginObject()

        var privacyPolicy: String? = null
        var termsAndCondition: String? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped with its value, so extra fields in the response do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    privacyPolicy = stringAdapter.fromJson(reader)
                    // If a key appears twice, the later value wins and clearing the bit again
                    // changes nothing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    termsAndCondition = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. If only privacy_policy arrives, mask is -1 and
        // not 1, which is -2, so the else branch runs and the still-set bit 1 makes
        // termsAndCondition take its default.
        if (mask == -4) {
            return RegistrationConfigResponse.Step1(
                privacyPolicy,
                termsAndCondition
            )
        } else {
            // Synthetic defaults constructor fills in the parameters that were missing
            val localConstructor: Constructor<RegistrationConfigResponse.Step1>? =
                constructorRef
            val constructor = localConstructor
                ?: RegistrationConfigResponse.Step1::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, which Kotlin's defaults
            // constructor takes only to tell its signature apart.
            return constructor.newInstance(
                privacyPolicy,
                termsAndCondition,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, step: RegistrationConfigResponse.Step1?) {
        if (step == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("privacy_policy")
            stringAdapter.toJson(writer, step.privacyPolicy)
            writer.name("terms_and_condition")
            stringAdapter.toJson(writer, step.termsAndCondition)
            writer.endObject()
        }
    }
}
