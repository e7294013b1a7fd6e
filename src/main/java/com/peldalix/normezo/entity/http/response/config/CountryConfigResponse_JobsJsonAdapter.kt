/*
 * Reads and writes CountryConfigResponse.Jobs as a JSON object with one optional "param1" string.
 * A one-bit mask records whether the key appeared. If it did, the constructor gets the value read.
 * If not, Kotlin's default-argument constructor supplies the declared default.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryConfigResponse_JobsJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Jobs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("param1")

    private val param1Adapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "param1")

    /**
     * Kept once found so later reads skip reflection. A race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CountryConfigResponse.Jobs>? = null

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Jobs {
        var param1: String? = null
        // Bit 0 stands for param1: -1 means the key was absent and -2 means it was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    param1 = param1Adapter.fromJson(reader)
                    // Cleared even for a JSON null, so an explicit null reaches the constructor
                    // and overrides the default.
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return CountryConfigResponse.Jobs(param1)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are param1, the default mask and Kotlin's default-constructor
                // marker.
                localConstructor = CountryConfigResponse.Jobs::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // Here mask is still -1, so bit 0 is set and param1 is replaced by its default. The
            // marker slot takes null.
            return localConstructor!!.newInstance(param1, mask, null)
        }
    }

    /**
     * Always hands param1 to its adapter, whether it is null or not.
     */
    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Jobs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("param1")
        param1Adapter.toJson(writer, value_.param1)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Jobs)"
}
