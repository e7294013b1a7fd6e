/*
 * Reads and writes CountryConfigResponse.Login as a JSON object holding one optional "param1"
 * string. Reading tracks in a single mask bit whether that key was present. A present key goes
 * straight to the constructor. An absent one is left to Kotlin's default-argument constructor,
 * found by reflection and cached.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryConfigResponse_LoginJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Login>() {
    private val options: JsonReader.Options = JsonReader.Options.of("param1")

    private val param1Adapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "param1")

    /**
     * Reflective lookup happens once. Two threads racing on the first read each find the
     * constructor, and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<CountryConfigResponse.Login>? = null

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Login {
        var param1: String? = null
        // Only bit 0 is used. The value -2 after the loop means "param1" was read and -1 means it
        // never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    param1 = param1Adapter.fromJson(reader)
                    // A JSON null also clears the bit, so null, not the default, becomes param1.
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
            return CountryConfigResponse.Login(param1)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is param1, then the int mask selecting defaults, then the marker
                // type Kotlin adds to such constructors.
                localConstructor = CountryConfigResponse.Login::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // With mask -1 every default bit is set, so param1 gets its declared default. The
            // marker argument is null.
            return localConstructor!!.newInstance(param1, mask, null)
        }
    }

    /**
     * Hands param1 to its adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Login?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("param1")
        param1Adapter.toJson(writer, value_.param1)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Login)"
}
