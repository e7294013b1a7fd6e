/*
 * Converts a generic Pointer<T> to and from a JSON object with "id", "type", "className" and
 * "attributes" keys. The attributes adapter is built from the single type argument passed in, so
 * each T needs its own adapter instance. fromJson records in a bit mask which keys appeared and
 * rejects explicit nulls for the first three. When any key is missing, it builds the object
 * through a cached reflective constructor that applies defaults for the set bits. toJson writes
 * all four keys and passes attributes to the T adapter even when it is null.
 */
package com.peldalix.normezo.entity.http.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class PointerJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Pointer<T>>() {
    init {
        // Pointer declares only T, so exactly one type argument is accepted; types[0] becomes the
        // type of attributes.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but " + "received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "className", "attributes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val attributesAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "attributes")

    override fun toString(): String = "GeneratedJsonAdapter(Pointer)"

    @Volatile
    private var constructorRef: Constructor<Pointer<T>>? = null

    override fun fromJson(reader: JsonReader): Pointer<T> {
        // Starts at 0 rather than null, so the primitive int parameter of the reflective
        // constructor never receives null when "id" is absent.
        var id: Int? = 0
        var type: String? = null
        var className: String? = null
        var attributes: T? = null
        reader.beginObject()
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Bits 0 to 3 follow the option order. With only "id" and "type" present, the
                    // mask ends as 0xfffffffc, so className and attributes take their defaults.
                    mask = mask.and(0x1.inv())
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask.and(0x2.inv())
                }

                2 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "className",
                            reader)
                    mask = mask.and(0x4.inv())
                }

                3 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    mask = mask.and(0x8.inv())
                }
            }
        }
        reader.endObject()
        var result: Pointer<T>
        // All four values were read, so the primary constructor can be used without defaults
        if (mask == 0xfffffff0.toInt()) {
            result =  Pointer(
                id = id as Int,
                type = type as String,
                className = className as String,
                attributes = attributes,
            )
        } else {
            var constructorRef: Constructor<Pointer<T>>? = constructorRef
            if (constructorRef == null) {
                // T is erased at runtime, so attributes is looked up as Any, and the cast restores
                // the generic constructor type.
                constructorRef = Pointer::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Pointer<T>>
                this.constructorRef = constructorRef
            }
            result = constructorRef.newInstance(
                    id,
                    type,
                    className,
                    attributes,
                    mask,
                    null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Pointer<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
