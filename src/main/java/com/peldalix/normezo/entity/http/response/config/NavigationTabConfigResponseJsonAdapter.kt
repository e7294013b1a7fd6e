/*
 * Converts between NavigationTabConfigResponse and a JSON object with a single main_tabs key.
 * fromJson tracks in one mask bit whether that key appeared. With the key present, the value read
 * is passed to the plain constructor. With the key absent, the property falls back to its declared
 * default through a cached reflective constructor. toJson always writes main_tabs.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavigationTabConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTabConfigResponse>() {
    /**
     * The only name here is index 0; any other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("main_tabs")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "mainTabs")

    /**
     * Cached on the first object without main_tabs, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<NavigationTabConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTabConfigResponse)"

    override fun fromJson(reader: JsonReader): NavigationTabConfigResponse {
        reader.beginObject()
        var mainTabs: List<String>? = null
        // Only bit 0x1 matters; it is cleared once main_tabs is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mainTabs = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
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
        if (mask0 == 0xfffffffe.toInt()) {
            // Example: {"main_tabs":null} clears the bit, so this branch runs and mainTabs is null
            // rather than the default.
            @Suppress("UNCHECKED_CAST")
            return NavigationTabConfigResponse(
                mainTabs = mainTabs
        )
        } else {
            // Example: {} leaves mask0 at -1, so this branch runs.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<NavigationTabConfigResponse> =
                this.constructorRef ?:
                    NavigationTabConfigResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A set bit 0x1 makes the constructor use the declared default, an empty list, so
            // missing and null main_tabs give different results.
            return localConstructor.newInstance(mainTabs, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: NavigationTabConfigResponse?): Unit {
        // Null input throws instead of writing JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main_tabs")
        listOfStringAdapter.toJson(writer, response.mainTabs)
        writer.endObject()
    }
}
