/*
 * Converts an annotation user JSON object to and from AnnotationUser. fromJson reads "id" as a
 * boxed integer and reads "name", "role" and "status" with one string adapter, skipping other
 * keys. It clears a mask bit for each of the three string keys it sees. If all three appeared, the
 * plain constructor is used; otherwise Kotlin's defaults constructor receives the mask, so the
 * missing ones take their declared defaults. toJson writes the four keys in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnotationUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnotationUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "role", "status")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    /**
     * Shared by name, role and status.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    @Volatile
    private var constructorRef: Constructor<AnnotationUser>? = null

    override fun fromJson(reader: JsonReader): AnnotationUser {
        reader.beginObject()
        // A set bit means the parameter was absent and takes its default value
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var role: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 0x2, 0x4 and 0x8 cleared, which happens when name, role and status
        // all appeared, whether or not id was present.
        if (mask0 == -15) {
            return AnnotationUser(id, name, role, status)
        }
        // Defaults are applied through the synthetic constructor
        val localConstructor: Constructor<AnnotationUser> = this.constructorRef
            ?: AnnotationUser::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, with only "status" missing, mask0 is -7 with bit 0x8 still set, so the
        // defaults constructor replaces the null status with its default.
        return localConstructor.newInstance(id, name, role, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, user: AnnotationUser?) {
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, user.id)
        writer.name("name")
        stringAdapter.toJson(writer, user.name)
        writer.name("role")
        stringAdapter.toJson(writer, user.role)
        writer.name("status")
        stringAdapter.toJson(writer, user.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnotationUser)"
}
