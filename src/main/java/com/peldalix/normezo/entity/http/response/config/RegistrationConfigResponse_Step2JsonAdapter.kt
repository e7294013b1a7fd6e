/*
 * Reads and writes RegistrationConfigResponse.Step2 as a JSON object whose only known key is
 * "param1". fromJson clears bit 0 of a mask when the key appears. It then builds the object
 * directly, or through Kotlin's defaults constructor when the key is absent; that constructor is
 * looked up by reflection once and kept in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationConfigResponse_Step2JsonAdapter(moshi: Moshi) :
    JsonAdapter<RegistrationConfigResponse.Step2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("param1")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "param1")
    @Volatile
    private var constructorRef: Constructor<RegistrationConfigResponse.Step2>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationConfigResponse.Step2)"
    override fun fromJson(reader: JsonReader): RegistrationConfigResponse.Step2 {
        reader.beginObject()

        var param1: String? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any other key is skipped together with its value.
                    reader.skipValue()
                }
                0 -> {
                    param1 = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared. An empty object {} leaves mask at -1, so the defaults
        // constructor supplies param1.
        return if (mask == -2) {
            RegistrationConfigResponse.Step2(param1)
        } else {
            // Synthetic defaults constructor fills in the parameters that were missing
            val localConstructor: Constructor<RegistrationConfigResponse.Step2>? =
                constructorRef
            // The types passed here must match the declared signature exactly (String, then the
            // int mask, then the marker), or getDeclaredConstructor throws NoSuchMethodException.
            val constructor = localConstructor
                ?: RegistrationConfigResponse.Step2::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }
            // The mask goes straight through; its set bits tell the constructor which parameters
            // to default.
            constructor.newInstance(param1, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, step: RegistrationConfigResponse.Step2?) {
        if (step == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("param1")
            stringAdapter.toJson(writer, step.param1)
            writer.endObject()
        }
    }
}
