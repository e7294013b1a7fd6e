/*
 * Converts MyObject to and from a JSON object holding one "message" key, skipping any other key.
 * fromJson keeps the last "message" value seen and records its presence in a bit mask. When the
 * key is missing, it builds the object through a reflective constructor, cached after first use,
 * so the declared default applies. toJson always writes "message", even when its value is null.
 */
package com.peldalix.normezo.entity.constants

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyObjectJsonAdapter(moshi: Moshi) : JsonAdapter<MyObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(MyObject)"

    @Volatile
    private var constructorRef: Constructor<MyObject>? = null

    override fun fromJson(reader: JsonReader): MyObject {
        reader.beginObject()
        var message: String? = null
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask = mask.and(0x1.inv())
                }
            }
        }
        reader.endObject()
        var result: MyObject
        // A cleared bit marks a value read from JSON; unread values fall back to the constructor defaults
        if (mask == 0xfffffffe.toInt()) {
            result =  MyObject(
                message = message,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef: Constructor<MyObject>? = constructorRef
            if (constructorRef == null) {
                // Kotlin's default-argument constructor takes the fields, then the mask, then a
                // marker; a set bit makes it use that parameter's default.
                constructorRef = MyObject::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            result = constructorRef!!.newInstance(
                    message,
                    mask,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MyObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
