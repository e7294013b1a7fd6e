/*
 * Reads and writes RegistrationConfigResponse.Step3 as a JSON object whose key
 * "education_attainment" holds an array of strings. The list is decoded by a Moshi adapter for the
 * parameterized type List<String>, and a one-bit mask records whether the key appeared. The object
 * is built directly when the key is present, or through the cached Kotlin defaults constructor
 * when it is not. toJson writes the list back under the same key.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConfigResponse_Step3JsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationConfigResponse.Step3>() {
    private val options: JsonReader.Options = JsonReader.Options.of("education_attainment")
    /**
     * newParameterizedType builds the List<String> type, so Moshi returns a list adapter that
     * reads each element as a String instead of an untyped list.
     */
    private val listAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "educationAttainment"
        )
    @Volatile
    private var constructorRef: Constructor<RegistrationConfigResponse.Step3>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConfigResponse.Step3)"
    override fun fromJson(reader: JsonReader): RegistrationConfigResponse.Step3 {
        reader.beginObject()

        var educationAttainment: List<String>? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values, including nested arrays or objects, are
                    // skipped whole.
                    reader.skipValue()
                }
                0 -> {
                    educationAttainment = listAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was present. In that case educationAttainment is
        // passed as read, even if the adapter produced null.
        return if (mask == -2) {
            RegistrationConfigResponse.Step3(educationAttainment)
        } else {
            // Synthetic defaults constructor fills in the parameters that were missing
            val localConstructor: Constructor<RegistrationConfigResponse.Step3>? =
                constructorRef
            // The raw List::class.java matches the constructor's parameter because generic type
            // arguments are erased at runtime.
            val constructor = localConstructor
                ?: RegistrationConfigResponse.Step3::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }
            constructor.newInstance(educationAttainment, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, step: RegistrationConfigResponse.Step3?) {
        if (step == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("education_attainment")
            // The list adapter writes a JSON array with one string per element.
            listAdapter.toJson(writer, step.educationAttainment)
            writer.endObject()
        }
    }
}
