/*
 * Converts an OrganizationId, a JSON object with a single optional, nullable id, to and from JSON.
 * fromJson clears bit 1 of mask0 when id appears and then builds the object directly. When id is
 * absent, it calls a lazily found reflective constructor with the mask so that id takes its
 * default. toJson always writes the id key.
 */
package com.peldalix.normezo.entity.v5.entities.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrganizationId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<OrganizationId>? = null

  override fun fromJson(reader: JsonReader): OrganizationId {
    var id: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 1.inv() means the id key was read, even as JSON null; that null is then passed as is rather
    // than replaced by the default.
    if (mask0 == 1.inv()) {
      return OrganizationId(
          id = id
      )
    }
    // The constructor is stored in the volatile field after the first read without id. Concurrent
    // first calls may each look it up, and the last stored one is kept.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<OrganizationId> =
        this.constructorRef ?:
        OrganizationId::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: OrganizationId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrganizationId").append(')') }
}
